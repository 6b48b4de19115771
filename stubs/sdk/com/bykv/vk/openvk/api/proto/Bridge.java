// Stand-in for the mediation host's (Pangle/CSJ mediation SDK) protocol type Bridge, which is not
// served: an object the host and an adapter call each other through, by numbered functions.
package com.bykv.vk.openvk.api.proto;

/** A party of the mediation protocol: answers numbered calls and exposes its values. */
public interface Bridge {

    <T> T call(int functionId, ValueSet valueSet, Class<T> resultType);

    ValueSet values();
}
