// Stand-in for the Fragmentation library's FragmentAnimator (not served by a registry).
package me.yokeyword.fragmentation.anim;

/**
 * A page transition; pages are not animated by this stand-in.
 */
public class FragmentAnimator {
}
