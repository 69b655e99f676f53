/*
 * Lists what DrawerPresenter can push to the drawer screen: title, sector items, profile, social
 * networks and a support badge count for a named sector.
 */
package com.obsazo.taxi.rides.ui.drawer

import app.base.BaseView
import com.obsazo.taxi.rides.core.data.data.SocialNetwork
import app.di.factory.AppSectorItem as SectorItem

interface DrawerView : BaseView {

    fun showTitle(title: String)

    fun showSectors(sectors: List<SectorItem>)

    fun showProfile(profile: DrawerDataSource.Profile)

    fun showSocialNetworks(socialNetworks: List<SocialNetwork>)

    fun showSupportBadge(count: Int, sectorName: String)
}
