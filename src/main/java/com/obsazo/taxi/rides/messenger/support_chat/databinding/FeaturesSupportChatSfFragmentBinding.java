/*
 * Binds the features_support_chat_sf_fragment layout, a ConstraintLayout root holding the message
 * list, an input container, the text field, and the send and media attach buttons. inflate hands
 * the new tree to bind. bind fetches the five children by id in declared order, stops at the first
 * one absent and throws with its resource name; the binding is built only when all five are found.
 */
package com.obsazo.taxi.rides.messenger.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.shadow.ShadowLinearLayout;
import com.obsazo.taxi.rides.messenger.support_chat.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeaturesSupportChatSfFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonMediaAttach;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ShadowLinearLayout containerInput;

  @NonNull
  public final EditText edittextMessage;

  @NonNull
  public final RecyclerView recyclerviewMessages;

  private FeaturesSupportChatSfFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonMediaAttach, @NonNull Button buttonSend,
      @NonNull ShadowLinearLayout containerInput, @NonNull EditText edittextMessage,
      @NonNull RecyclerView recyclerviewMessages) {
    this.rootView = rootView;
    this.buttonMediaAttach = buttonMediaAttach;
    this.buttonSend = buttonSend;
    this.containerInput = containerInput;
    this.edittextMessage = edittextMessage;
    this.recyclerviewMessages = recyclerviewMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturesSupportChatSfFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturesSupportChatSfFragmentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view; the branch below adds it, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.features_support_chat_sf_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturesSupportChatSfFragmentBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order decides what gets reported: with both button_media_attach and recyclerview_messages
      // absent, the exception names button_media_attach.
      id = R.id.button_media_attach;
      ImageView buttonMediaAttach = ViewBindings.findChildViewById(rootView, id);
      if (buttonMediaAttach == null) {
        break missingId;
      }

      id = R.id.button_send;
      // The lookup's generic result is cast on assignment, so a view with this id of another type
      // throws ClassCastException instead of leaving the block.
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.container_input;
      ShadowLinearLayout containerInput = ViewBindings.findChildViewById(rootView, id);
      if (containerInput == null) {
        break missingId;
      }

      id = R.id.edittext_message;
      EditText edittextMessage = ViewBindings.findChildViewById(rootView, id);
      if (edittextMessage == null) {
        break missingId;
      }

      id = R.id.recyclerview_messages;
      RecyclerView recyclerviewMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMessages == null) {
        break missingId;
      }

      // Even after every child lookup passed, the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FeaturesSupportChatSfFragmentBinding((ConstraintLayout) rootView, buttonMediaAttach,
          buttonSend, containerInput, edittextMessage, recyclerviewMessages);
    }
    // For a missing edittext_message, id still holds R.id.edittext_message, and the message ends
    // with a name such as package:id/edittext_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
