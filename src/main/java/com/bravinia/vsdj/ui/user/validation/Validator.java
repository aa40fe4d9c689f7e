/*
 * Runs a fixed list of validation rules in order and reports either the first failure's message or
 * success. Each Rule pairs an isValid check with its own message. The concrete rules take the
 * values to check when they are built, so a Validator must be built after those values are known.
 * Callers create one with of and then call validate, which calls exactly one of its two callbacks.
 */
package com.bravinia.vsdj.ui.user.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Validator {

  public interface SuccessCallback {
    void successful();
  }

  public interface ErrorCallback {
    void showError(CharSequence msg);
  }

  public interface Rule {
    boolean isValid();
    CharSequence getErrorMessage();
  }

  public static class NotEmptyRule implements Rule {
    private final CharSequence value;

    private String errorMessage;

    public NotEmptyRule(CharSequence value, String hint) {
      this.value = value;
      this.errorMessage=hint;
    }

    @Override public boolean isValid() {
      // Rejects null, empty and whitespace-only values; e.g. "  " trims to empty and fails.
      return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(value.toString().trim());
    }

    @Override public CharSequence getErrorMessage() {
      return this.errorMessage;
    }
  }

  public static class LengthRule implements Rule {

    private int min;
    private int max;
    private int size;
    private CharSequence errorMessage;

    public LengthRule(int size, int min, CharSequence errorMessage) {
      // With no max given, the upper bound is Integer.MAX_VALUE, so only the minimum applies.
      this(size, min, Integer.MAX_VALUE, errorMessage);
    }

    public LengthRule(int size, int min, int max, CharSequence errorMessage) {
      this.size = size;
      this.min = min;
      this.max = max;
      this.errorMessage = errorMessage;
    }

    @Override public boolean isValid() {
      // Both bounds are inclusive: with min 6 and max 16, sizes 6 and 16 pass and 5 fails. The
      // size is supplied by the caller, not measured here.
      return size <= max && size >= min;

    }

    @Override public CharSequence getErrorMessage() {
      return this.errorMessage;
    }
  }

  public static class PhoneRule implements Rule {
    /**
     * Matches exactly 11 digits, where the first is 1 and the second is 3 to 9; Pattern.matches
     * requires the whole value to match.
     */
    private String pattern = "^1[3-9]\\d{9}$";
    private String errorMessage;
    private final CharSequence value;

    public PhoneRule(CharSequence value,String hint) {
      this.value = value;
      this.errorMessage=hint;
    }

    @Override public boolean isValid() {
      return Pattern.matches(pattern, this.value);
    }

    @Override public CharSequence getErrorMessage() {
      return this.errorMessage;
    }

  }

  public static class EqualRule implements Rule {

    private final CharSequence first;

    private final CharSequence second;
    private String errorMessage;

    public EqualRule(CharSequence str1, CharSequence str2, String hint) {
      this.first = str1;
      this.second = str2;
      this.errorMessage=hint;
    }

    @Override public boolean isValid() {
      // Uses the first value's equals, so the result depends on its CharSequence type; two Strings
      // compare by content.
      return this.first.equals(second);
    }

    @Override public CharSequence getErrorMessage() {
      return this.errorMessage;
    }
  }

  public static Validator of(Rule... rules) {
    return new Validator(rules);
  }

  private Rule[] rules;

  private Validator(Rule... rules) {
    this.rules = rules;
  }

  public void validate(SuccessCallback callback, ErrorCallback errorCallback) {
    // Rules run in array order and stop at the first failure, so only one message is shown and
    // later rules are not evaluated. With no rules, success is called.
    for (Rule rule : rules) {
      if (!rule.isValid()) {
        errorCallback.showError(rule.getErrorMessage());
        return;
      }
    }
    callback.successful();
  }
}
