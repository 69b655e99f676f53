/*
 * Shows a debug dialog listing server hosts, where tapping a row selects that host, the remove
 * icon deletes a custom host, and buttons open child dialogs to add a custom host or edit chat
 * hosts. The repository holds the host names, custom hosts and selected index. The add and remove
 * handlers write to it first and then refill the adapter from it. The adapter reports row clicks
 * through ItemActionListener, and CustomHostAddDialog reports a new host through
 * OnDialogResultListener.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.common.createDialog
import app.common.intOrZero as orZero
import app.common.setDebouncedClickListener
import auth.component.findComponent
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import com.obsazo.taxi.rides.messenger.common.settings.MessengerChatHostsDialog
import app.debug.DebugQuanoniaNodeResetManager as DebugNutriculaNodeResetManager
import javax.inject.Inject
import logging.Logger as Logger2
import ui.binding.auth.ListButtonsBinding

class ServerAPIListDialog :
  DialogFragment(),
  CustomHostAddDialog.OnDialogResultListener,
  ServerApiListAdapter.ItemActionListener {

  @Inject
  lateinit var debugNetworkConfigRepository: DebugNetworkConfigRepository

  @Inject
  lateinit var debugQuanoniaNodeResetManager: DebugNutriculaNodeResetManager

  private var binding: ListButtonsBinding? = null
  private var adapter: ServerApiListAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The instance is kept across configuration changes. Injection must run before onCreateDialog
    // reads the repository.
    retainInstance = true
    findComponent().injectServerApiListDialog(this)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    binding = activity?.layoutInflater?.let { ListButtonsBinding.inflate(it) }
    adapter = activity?.let { ServerApiListAdapter(it, android.R.layout.simple_list_item_1, this) }
    adapter?.updateData(debugNetworkConfigRepository.getHostNames(), debugNetworkConfigRepository.getCustomHosts(), debugNetworkConfigRepository.getSelectedIndex())
    binding?.list?.adapter = adapter
    // When the adapter is null, orZero gives 0, so the list scrolls to the first row.
    binding?.list?.setSelection(adapter?.getSelectedPosition().orZero())
    binding?.firstButton?.setDebouncedClickListener { onCancelClicked(it) }
    binding?.secondButton?.setDebouncedClickListener { onAddHostClicked(it) }
    binding?.fourthButton?.setDebouncedClickListener { onChatHostsClicked(it) }
    binding?.fifthButton?.setDebouncedClickListener { onPrimaryNoOpClicked(it) }
    binding?.thirdButton?.setDebouncedClickListener { onSecondaryNoOpClicked(it) }
    return requireActivity().createDialog(view = binding?.root)
  }

  override fun onDestroyView() {
    // For a retained instance the dismiss message is cleared, so tearing down the view does not
    // deliver a dismissal through it.
    if (dialog != null && retainInstance) {
      dialog?.setDismissMessage(null)
    }
    super.onDestroyView()
    // Clearing the binding releases the old views; onCreateDialog inflates a new binding each
    // time.
    binding = null
  }

  override fun onCustomHostAdded(customHost: String) {
    var selectedIndex: Int = debugNetworkConfigRepository.getSelectedIndex()
    val customHosts: MutableList<String> = debugNetworkConfigRepository.getCustomHosts()
    customHosts.add(customHost)
    debugNetworkConfigRepository.setCustomHosts(customHosts)
    // The new host's row comes after the other custom hosts, so a selection at or past that row (a
    // built-in host) is shifted one row down and the node state reset, for example 2 becomes 3
    // with one custom host before. A selected custom host and a negative index are left unchanged
    // and no reset happens.
    if (selectedIndex >= customHosts.size - 1) {
      selectedIndex++
      debugNetworkConfigRepository.setSelectedIndex(selectedIndex)
      debugQuanoniaNodeResetManager.reset()
    }
    adapter?.updateData(debugNetworkConfigRepository.getHostNames(), customHosts, debugNetworkConfigRepository.getSelectedIndex())
  }

  /**
   * The position is a row index. The adapter treats the first customHosts.size rows as removable,
   * so the same position also indexes the custom host list. A selection after the removed row
   * moves up one, for example 3 becomes 2 when row 1 is removed. A selection on the removed row
   * falls back to 0, and one before it is unchanged. Node state is reset in every case.
   */
  override fun onItemRemoved(position: Int) {
    var selectedIndex: Int = debugNetworkConfigRepository.getSelectedIndex()
    val customHosts: MutableList<String> = debugNetworkConfigRepository.getCustomHosts()
    customHosts.removeAt(position)
    debugNetworkConfigRepository.setCustomHosts(customHosts)
    if (selectedIndex > position) {
      selectedIndex--
      debugNetworkConfigRepository.setSelectedIndex(selectedIndex)
    } else if (selectedIndex == position) {
      debugNetworkConfigRepository.setSelectedIndex(0)
    }
    debugQuanoniaNodeResetManager.reset()
    adapter?.updateData(debugNetworkConfigRepository.getHostNames(), customHosts, debugNetworkConfigRepository.getSelectedIndex())
  }

  /**
   * Stores the row as the selected index and resets node state. A parent implementing
   * SelectionListener is notified before the dialog closes.
   */
  override fun onItemSelected(position: Int) {
    debugNetworkConfigRepository.setSelectedIndex(position)
    debugQuanoniaNodeResetManager.reset()
    val parent: Fragment? = parentFragment
    if (parent is SelectionListener) {
      parent.onSelectionDone()
    }
    dismiss()
  }

  /**
   * Calls super.dismiss only while the dialog is showing, and logs an IllegalArgumentException
   * from the dismissal instead of rethrowing it.
   */
  override fun dismiss() {
    try {
      if (dialog != null && dialog!!.isShowing) {
        super.dismiss()
      }
    } catch (e: IllegalArgumentException) {
      Logger2.d(e)
    }
  }

  private fun onCancelClicked(view: View) {
    dismiss()
  }

  private fun onAddHostClicked(view: View) {
    // The child manager makes this fragment the new dialog's parent fragment.
    CustomHostAddDialog().show(childFragmentManager, "add_custom_host_dialog")
  }

  private fun onChatHostsClicked(view: View) {
    MessengerChatHostsDialog().show(childFragmentManager, "TAG_MESSENGER_CHAT_DIALOG")
  }

  private fun onPrimaryNoOpClicked(view: View) {
  }

  private fun onSecondaryNoOpClicked(view: View) {
  }

  /**
   * Implemented by a parent fragment that needs to know a host was picked; onItemSelected calls it
   * before dismissing.
   */
  interface SelectionListener {
    fun onSelectionDone()
  }

  companion object {
  }
}
