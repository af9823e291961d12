// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.x): the fragment type
// that SupportActivity loads, shows and hides.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
