/*
 * Empty marker event with no fields; only its type matters.
 */
package com.bravinia.vsdj.event;

public class LoginEvent {
}
