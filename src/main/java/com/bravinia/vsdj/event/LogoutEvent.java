/*
 * Empty marker event with no fields; receivers react to its type.
 */
package com.bravinia.vsdj.event;

public class LogoutEvent {
}
