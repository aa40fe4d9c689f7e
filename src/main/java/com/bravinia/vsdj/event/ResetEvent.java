/*
 * Empty marker event with no fields; the type is the signal.
 */
package com.bravinia.vsdj.event;

public class ResetEvent {
}
