// Stand-in for the mediation host's (Pangle/CSJ mediation SDK) protocol type ValueSet, which is
// not served: a set of values keyed by int, as the protocol passes them.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

/** The values of one protocol call, readable as a SparseArray. */
public interface ValueSet {

    SparseArray<Object> sparseArray();
}
