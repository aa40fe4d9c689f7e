package com.bravinia.vsdj.socket;

/**
 * Has no fields, so event-100 messages that Gson parses into it keep no data.
 */
public class SimpleEventMessage {
}
