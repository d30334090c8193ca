// Stand-in for R8-renamed kotlin.Unit: a is its one value.
package rf;

public enum n_2 { a }
