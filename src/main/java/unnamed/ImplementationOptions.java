/*
 * An option bundle that holds nothing beyond OptionBundle's map.
 */
package unnamed;

public class ImplementationOptions extends OptionBundle {}
