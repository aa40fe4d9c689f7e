/*
 * Empty marker event; its type alone carries the signal.
 */
package com.bravinia.vsdj.event;

public class AckEvent {
}
