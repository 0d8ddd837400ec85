package de.dfki.util.examples.event;

/**
 * Examples for the usage of intra vm events.
 */
public class EventExample {
    public static void main(String[] args) {
    }
}
