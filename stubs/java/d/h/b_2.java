/*
 * Stand-in for an outside page helper that the favourites tab creates and never calls.
 */
package d.h;

public class b_2 {
}
