/*
 * Binds the conversation screen layout to typed fields, so callers reach its views without
 * searching. Callers either inflate the layout through one of the inflate methods, which end in
 * bind, or hand an already inflated root to bind directly. bind looks up fourteen child views in a
 * fixed order and builds the object only when every one is found. The first missing view stops the
 * remaining lookups and is reported by its resource name in a NullPointerException. Once
 * constructed, the object only holds references and does no further work.
 */
package com.obsazo.taxi.rides.messenger.chat_common.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obsazo.taxi.rides.core.ui.loader.LoaderView;
import com.obsazo.taxi.rides.messenger.chat_common.ChatResources;

public final class ChatCommonFragmentConversationBinding implements ViewBinding {
  /**
   * The inflated layout root; bind requires it to be a ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button conversationButtonSend;

  @NonNull
  public final LinearLayout conversationContainerInputBackground;

  @NonNull
  public final FrameLayout conversationContainerProgressbarGlobal;

  @NonNull
  public final ConstraintLayout conversationContainerToolbarBackground;

  @NonNull
  public final EditText conversationEdittextMessage;

  @NonNull
  public final ImageView conversationImageviewAvatar;

  @NonNull
  public final ImageView conversationImageviewBack;

  @NonNull
  public final ImageView conversationImageviewCall;

  @NonNull
  public final LoaderView conversationProgressbarInitialLoader;

  @NonNull
  public final LoaderView conversationProgressbarPageLoader;

  @NonNull
  public final RecyclerView conversationRecyclerviewMessages;

  @NonNull
  public final TextView conversationTextviewNoMessagesYet;

  @NonNull
  public final TextView conversationTextviewSubtitle;

  @NonNull
  public final TextView conversationTextviewTitle;

  /**
   * Private: instances come only from bind, which passes in the root and each child view it found
   * under that root, none of them null.
   */
  private ChatCommonFragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button conversationButtonSend,
      @NonNull LinearLayout conversationContainerInputBackground,
      @NonNull FrameLayout conversationContainerProgressbarGlobal,
      @NonNull ConstraintLayout conversationContainerToolbarBackground,
      @NonNull EditText conversationEdittextMessage, @NonNull ImageView conversationImageviewAvatar,
      @NonNull ImageView conversationImageviewBack, @NonNull ImageView conversationImageviewCall,
      @NonNull LoaderView conversationProgressbarInitialLoader,
      @NonNull LoaderView conversationProgressbarPageLoader,
      @NonNull RecyclerView conversationRecyclerviewMessages,
      @NonNull TextView conversationTextviewNoMessagesYet,
      @NonNull TextView conversationTextviewSubtitle, @NonNull TextView conversationTextviewTitle) {
    this.rootView = rootView;
    this.conversationButtonSend = conversationButtonSend;
    this.conversationContainerInputBackground = conversationContainerInputBackground;
    this.conversationContainerProgressbarGlobal = conversationContainerProgressbarGlobal;
    this.conversationContainerToolbarBackground = conversationContainerToolbarBackground;
    this.conversationEdittextMessage = conversationEdittextMessage;
    this.conversationImageviewAvatar = conversationImageviewAvatar;
    this.conversationImageviewBack = conversationImageviewBack;
    this.conversationImageviewCall = conversationImageviewCall;
    this.conversationProgressbarInitialLoader = conversationProgressbarInitialLoader;
    this.conversationProgressbarPageLoader = conversationProgressbarPageLoader;
    this.conversationRecyclerviewMessages = conversationRecyclerviewMessages;
    this.conversationTextviewNoMessagesYet = conversationTextviewNoMessagesYet;
    this.conversationTextviewSubtitle = conversationTextviewSubtitle;
    this.conversationTextviewTitle = conversationTextviewTitle;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater has no container to build
   * layout params from the root's layout attributes.
   */
  @NonNull
  public static ChatCommonFragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static ChatCommonFragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, and the view is
    // added to parent by hand afterwards. Because addView runs before bind, a root that then fails
    // binding stays attached to parent.
    View root = inflater.inflate(ChatResources.layout.chat_common_fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id beneath rootView. Each step stores the id before looking it up, so
   * after break missingId the variable still holds the id that failed. For example, if the send
   * button is found but the input background is not, id equals
   * conversation_container_input_background and the exception message names that entry.
   */
  @NonNull
  public static ChatCommonFragmentConversationBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value is still there after the break.
    int id;
    missingId: {
      id = ChatResources.id.conversation_button_send;
      Button conversationButtonSend = ViewBindings.findChildViewById(rootView, id);
      // Stopping at the first null means only one missing view is reported per call, even if
      // several are absent.
      if (conversationButtonSend == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_container_input_background;
      LinearLayout conversationContainerInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainerInputBackground == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_container_progressbar_global;
      FrameLayout conversationContainerProgressbarGlobal = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainerProgressbarGlobal == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_container_toolbar_background;
      ConstraintLayout conversationContainerToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainerToolbarBackground == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_edittext_message;
      EditText conversationEdittextMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationEdittextMessage == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_imageview_avatar;
      ImageView conversationImageviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationImageviewAvatar == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_imageview_back;
      ImageView conversationImageviewBack = ViewBindings.findChildViewById(rootView, id);
      if (conversationImageviewBack == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_imageview_call;
      ImageView conversationImageviewCall = ViewBindings.findChildViewById(rootView, id);
      if (conversationImageviewCall == null) {
        break missingId;
      }

      // findChildViewById returns its generic type, so the assignment casts the result. A view of
      // another class under this id fails with ClassCastException rather than with the missing-id
      // error.
      id = ChatResources.id.conversation_progressbar_initial_loader;
      LoaderView conversationProgressbarInitialLoader = ViewBindings.findChildViewById(rootView, id);
      if (conversationProgressbarInitialLoader == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_progressbar_page_loader;
      LoaderView conversationProgressbarPageLoader = ViewBindings.findChildViewById(rootView, id);
      if (conversationProgressbarPageLoader == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_recyclerview_messages;
      RecyclerView conversationRecyclerviewMessages = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerviewMessages == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_textview_no_messages_yet;
      TextView conversationTextviewNoMessagesYet = ViewBindings.findChildViewById(rootView, id);
      if (conversationTextviewNoMessagesYet == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_textview_subtitle;
      TextView conversationTextviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTextviewSubtitle == null) {
        break missingId;
      }

      id = ChatResources.id.conversation_textview_title;
      TextView conversationTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTextviewTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the inflated root is not a ConstraintLayout.
      return new ChatCommonFragmentConversationBinding((ConstraintLayout) rootView,
          conversationButtonSend, conversationContainerInputBackground,
          conversationContainerProgressbarGlobal, conversationContainerToolbarBackground,
          conversationEdittextMessage, conversationImageviewAvatar, conversationImageviewBack,
          conversationImageviewCall, conversationProgressbarInitialLoader,
          conversationProgressbarPageLoader, conversationRecyclerviewMessages,
          conversationTextviewNoMessagesYet, conversationTextviewSubtitle,
          conversationTextviewTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name; if the id is unknown
    // to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
