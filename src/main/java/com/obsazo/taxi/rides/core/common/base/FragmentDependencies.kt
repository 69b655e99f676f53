/*
 * Declares an empty marker interface, so implementing it adds no members or behaviour.
 */
package com.obsazo.taxi.rides.core.common.base

interface FragmentDependencies
