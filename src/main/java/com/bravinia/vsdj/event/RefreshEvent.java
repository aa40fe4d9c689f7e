/*
 * Empty marker event; it carries no data beyond its type.
 */
package com.bravinia.vsdj.event;

public class RefreshEvent {
}
