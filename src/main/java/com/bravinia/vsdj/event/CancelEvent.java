/*
 * Empty marker event with no data; receivers react to its type.
 */
package com.bravinia.vsdj.event;

public class CancelEvent {
}
