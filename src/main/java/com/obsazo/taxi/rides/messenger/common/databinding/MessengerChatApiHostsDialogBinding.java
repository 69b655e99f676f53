/*
 * Binds the API-hosts dialog layout: inflate builds the view tree and bind looks up five required
 * children by id, then wraps them with the root. The lookups run in a fixed order: close button,
 * custom-host edit text, save button, recycler view, subtitle text view. The first child that is
 * missing stops binding with a NullPointerException that names its resource, so the result always
 * carries all five views. The root must be a BottomSheetView for the final cast to succeed.
 */
package com.obsazo.taxi.rides.messenger.common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView;
import com.obsazo.taxi.rides.messenger.common.MessengerResources;

public final class MessengerChatApiHostsDialogBinding implements ViewBinding {
  @NonNull
  public final Button messengerApiHostsDialogCloseButton;

  @NonNull
  public final EditText messengerApiHostsDialogCustomHostEdittext;

  @NonNull
  public final Button messengerApiHostsDialogCustomHostSaveButton;

  @NonNull
  public final RecyclerView messengerApiHostsDialogRecyclerview;

  @NonNull
  public final TextView messengerApiHostsDialogSubtitleTextview;

  /**
   * Typed as BottomSheetView, so getRoot() exposes it without any further cast by callers.
   */
  @NonNull
  private final BottomSheetView rootView;

  private MessengerChatApiHostsDialogBinding(@NonNull final BottomSheetView rootView,
      @NonNull final Button messengerApiHostsDialogCloseButton,
      @NonNull final EditText messengerApiHostsDialogCustomHostEdittext,
      @NonNull final Button messengerApiHostsDialogCustomHostSaveButton,
      @NonNull final RecyclerView messengerApiHostsDialogRecyclerview,
      @NonNull final TextView messengerApiHostsDialogSubtitleTextview) {
    this.rootView = rootView;
    this.messengerApiHostsDialogCloseButton = messengerApiHostsDialogCloseButton;
    this.messengerApiHostsDialogCustomHostEdittext = messengerApiHostsDialogCustomHostEdittext;
    this.messengerApiHostsDialogCustomHostSaveButton = messengerApiHostsDialogCustomHostSaveButton;
    this.messengerApiHostsDialogRecyclerview = messengerApiHostsDialogRecyclerview;
    this.messengerApiHostsDialogSubtitleTextview = messengerApiHostsDialogSubtitleTextview;
  }

  @Override
  @NonNull
  public BottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessengerChatApiHostsDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessengerChatApiHostsDialogBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is always false, so the view comes back unattached and is added below only when
    // asked; with attachToParent true, a null parent makes addView throw NullPointerException.
    final View view = inflater.inflate(MessengerResources.layout.messenger_chat_api_hosts_dialog, parent, false);
    if(attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static MessengerChatApiHostsDialogBinding bind(@NonNull final View rootView) {
    // id is reused for each lookup, so the failure path always reports the id of the view that was
    // just searched for.
    int id;
    id = MessengerResources.MessengerIds.messenger_api_hosts_dialog_close_button;
    // ViewBindings.findChildViewById searches the root's children rather than the root itself, and
    // returns null when nothing matches.
    final Button messengerApiHostsDialogCloseButton = ViewBindings.findChildViewById(rootView, id);
    if(messengerApiHostsDialogCloseButton == null) {
      // The return exists only to satisfy the compiler, because missingViewException always
      // throws.
      return missingViewException(rootView, id);
    }
    id = MessengerResources.MessengerIds.messenger_api_hosts_dialog_custom_host_edittext;
    final EditText messengerApiHostsDialogCustomHostEdittext = ViewBindings.findChildViewById(rootView, id);
    if(messengerApiHostsDialogCustomHostEdittext == null) {
      return missingViewException(rootView, id);
    }
    id = MessengerResources.MessengerIds.messenger_api_hosts_dialog_custom_host_save_button;
    final Button messengerApiHostsDialogCustomHostSaveButton = ViewBindings.findChildViewById(rootView, id);
    if(messengerApiHostsDialogCustomHostSaveButton == null) {
      return missingViewException(rootView, id);
    }
    id = MessengerResources.MessengerIds.messenger_api_hosts_dialog_recyclerview;
    final RecyclerView messengerApiHostsDialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
    if(messengerApiHostsDialogRecyclerview == null) {
      return missingViewException(rootView, id);
    }
    id = MessengerResources.MessengerIds.messenger_api_hosts_dialog_subtitle_textview;
    final TextView messengerApiHostsDialogSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
    if(messengerApiHostsDialogSubtitleTextview == null) {
      return missingViewException(rootView, id);
    }
    // Only reached after all five lookups succeed; throws ClassCastException if the layout root is
    // not a BottomSheetView.
    return new MessengerChatApiHostsDialogBinding((BottomSheetView)rootView, messengerApiHostsDialogCloseButton, messengerApiHostsDialogCustomHostEdittext, messengerApiHostsDialogCustomHostSaveButton, messengerApiHostsDialogRecyclerview, messengerApiHostsDialogSubtitleTextview);
  }

  // Always throws, naming the child view that could not be found.
  @NonNull
  private static MessengerChatApiHostsDialogBinding missingViewException(@NonNull final View view, final int id) {
    // Turns the numeric id into its full resource name for the error message; an id unknown to the
    // resources makes this call throw Resources.NotFoundException instead.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + resourceName);
  }
}
