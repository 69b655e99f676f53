/*
 * Illegal-state error whose message names the NodeType missing from a node info list.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

import com.obsazo.taxi.rides.core.network_api.entity.NodeType

class EmptyNodeListException(nodeType: NodeType) :
    IllegalStateException("Node info list doesn't contain node type $nodeType")
