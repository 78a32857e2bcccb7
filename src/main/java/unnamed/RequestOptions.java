/*
 * Declares no methods and only marks request option types.
 */
package unnamed;

public interface RequestOptions {}
