package orders

/**
 * Marks a component that serves the driver's new-order screens. What those screens read stands in
 * the component's other parents (the tender view's, the bidding layout's and the arrival-time
 * chooser's dependencies).
 */
interface NewOrderDependencies
