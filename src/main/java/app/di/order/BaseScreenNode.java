/*
 * Abstract OrderFormEvent subtype with no members of its own, built with a null parent argument.
 */
package app.di.order;

public abstract class BaseScreenNode extends OrderFormEvent {

  protected BaseScreenNode() {
    super(null);
  }
}
