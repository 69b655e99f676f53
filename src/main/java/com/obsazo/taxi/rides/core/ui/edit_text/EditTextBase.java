package com.obsazo.taxi.rides.core.ui.edit_text;

/**
 * Empty abstract class: declares no fields, methods or constructors.
 */
public abstract class EditTextBase {

}
