// Stand-in for the Fragmentation library (me.yokeyword.fragmentation 1.x): a support-v4 Fragment
// that SupportActivity can load, show and hide.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
}
