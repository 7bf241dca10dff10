/*
 * Declares an activity that inherits all behaviour from MainActivity.
 */
package com.example.lino.asl;

public class Text_to_image extends MainActivity {}
