package com.obsazo.taxi.rides.data

/**
 * Model to store information about a server node.
 *
 * @param alias: Code name of a server node
 *
 * @param u: List of urls that belongs to code alias
 * @param cid: List of city ids
 *
 * @param m: A message
 */
class NodeInfo(
    val alias: String,
    val u: List<String>,
    val cid: List<Int>?,
    val c: List<Int>?,
    val t: List<String>?,
    val m: String?
)
