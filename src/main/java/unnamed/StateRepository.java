/*
 * Interface with no methods, used only as a type for state repositories.
 */
package unnamed;

public interface StateRepository {}
