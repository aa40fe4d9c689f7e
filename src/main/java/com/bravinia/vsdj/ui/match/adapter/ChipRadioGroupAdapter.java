/*
 * Builds the buttons of a segmented chip row for an EnhanceRadioGroup from a list of strings. Each
 * string becomes a centred RadioButton with no check mark and with colour-state text. Its
 * background depends on where it sits: left-rounded first, right-rounded last, square in between.
 * A thin grey vertical view is supplied as the divider between items.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;

import java.util.List;

public class ChipRadioGroupAdapter extends EnhanceRadioGroup.ItemAdapter<String> {

    public ChipRadioGroupAdapter(List<String> data) {
        super(data);
    }

    @Override
    public RadioButton createItemView(Context parent, int position, String item) {
        return createRadioButton(parent, position, item);
    }

    public RadioButton createRadioButton(Context parent, int position, String item) {
        RadioButton radioButton = new RadioButton(parent);
        radioButton.setText(item);
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        // Position 0 is tested first, so a one-item list gets only the left-rounded drawable. With
        // three items, positions 0, 2 and 1 get the left, right and middle drawables.
        if (position == 0) {
            radioButton.setBackgroundResource(R.drawable.match_selector_primary_2_white_radius_left);
        } else if (position == size() - 1) {
            radioButton.setBackgroundResource(R.drawable.match_selector_primary_2_white_radius_right);
        } else {
            radioButton.setBackgroundResource(R.drawable.match_selector_primary_2_white);
        }
        radioButton.setTextColor(parent.getResources().getColorStateList(R.color.match_selector_white_2_gray));
        return radioButton;
    }
    @Override
    public View createDividerView(Context parent) {
        View divider = new View(parent);
        divider.setBackgroundColor(Color.parseColor("#D8D8D8"));
        // The width of 2 is raw pixels, not dp, and the divider stretches to the group's height.
        divider.setLayoutParams(new RadioGroup.LayoutParams(2, RadioGroup.LayoutParams.MATCH_PARENT));
        return divider;
    }
}
