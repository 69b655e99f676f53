/*
 * Enum of node kinds with an optional string value; MASTER, the only constant, leaves value null.
 */
package com.obsazo.taxi.rides.core.network_api.entity

enum class NodeType(val value: String? = null) {
    MASTER
}
