// Stand-in for the Fragmentation library's DefaultHorizontalAnimator (not served by a registry).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
