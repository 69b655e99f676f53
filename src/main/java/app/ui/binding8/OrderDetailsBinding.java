/*
 * Binds an order details layout whose root is a LinearLayout, resolving its required child views
 * in two stages. bind first checks 27 children one by one through ViewBindings.findChildViewById
 * in a fixed order and throws on the first miss. Only after all of them are present does it call
 * the constructor, which stores them and then looks up ten more views through requireView. A
 * binding object therefore exists only when all 37 views were found, so every public field holds a
 * non-null view. The inflate methods produce the root and then take the same bind path.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.R;
import com.obsazo.taxi.rides.core.ui.tag.TagView;
import com.obsazo.taxi.rides.customViews.AvatarView;
import com.google.android.flexbox.FlexboxLayout;

public final class OrderDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The 27 fields from here to commentText are filled from the lookups in bind, but they are
     * declared in a different order from the constructor's parameters, which follow bind's lookup
     * order; when adding a view, match the constructor position, not this list.
     */
    public final LinearLayout headerLayout;

    public final TextView headerText;

    public final Button confirmButton;

    public final LinearLayout contentLayout;

    public final TextView dateText;

    public final TextView discountText;

    public final AvatarView driverAvatar;

    public final TextView driverName;

    public final TextView dropoffAddress;

    public final TextView durationText;

    public final LinearLayout footerLayout;

    public final FlexboxLayout tagsLayout;

    public final TextView distanceText;

    public final TextView feeText;

    public final FrameLayout imageContainer;

    public final ImageView iconImage;

    /**
     * Only looked up here; this binding sets no adapter or layout manager on the list.
     */
    public final RecyclerView itemsList;

    public final TextView noteText;

    public final TextView plusMinus;

    public final TextView pickupAddress;

    public final TagView primaryTag;

    /**
     * priceText, txtPrice and textViewPrice are three distinct fields filled by three distinct
     * lookups; only priceText comes from bind.
     */
    public final TextView priceText;

    public final TagView secondaryTag;

    public final TextView statusText;

    public final TextView timeText;

    public final TextView totalText;

    public final TextView commentText;

    /**
     * These ten fields are not passed in by bind; the constructor resolves each itself through
     * requireView using R.id constants, so they are set only if every one of them is found.
     */
    @NonNull
    public final TextView clientTextviewRankText;

    @NonNull
    public final TextView txtPassengerRating;

    @NonNull
    public final LinearLayout clientRatingLayout;

    @NonNull
    public final TextView txtPrice;

    /**
     * A second FlexboxLayout beside tagsLayout; tagsLayout comes from bind, while this one comes
     * from the constructor's own lookup.
     */
    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final TagView orderTagBidPrice;

    @NonNull
    public final TagView orderTagviewBidPrice;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final TextView paymentText;

    /**
     * A second Button beside confirmButton; confirmButton is checked in bind, while this one is
     * found only in the constructor.
     */
    @NonNull
    public final Button orderButtonWithdrawBid;

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Parameters arrive in exactly the order bind looked the views up. Since most of them share
     * the type TextView, the compiler cannot catch a swapped pair, so adding or moving a view
     * means keeping this list, the assignments and the call in bind in step.
     */
    private OrderDetailsBinding(LinearLayout rootView, LinearLayout headerLayout, TextView headerText, LinearLayout contentLayout, FrameLayout imageContainer, ImageView iconImage, FlexboxLayout tagsLayout, AvatarView driverAvatar, TextView driverName, RecyclerView itemsList, Button confirmButton, LinearLayout footerLayout, TagView primaryTag, TagView secondaryTag, TextView dateText, TextView durationText, TextView priceText, TextView distanceText, TextView pickupAddress, TextView dropoffAddress, TextView timeText, TextView statusText, TextView noteText, TextView plusMinus, TextView totalText, TextView discountText, TextView feeText, TextView commentText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.imageContainer = imageContainer;
        this.iconImage = iconImage;
        this.tagsLayout = tagsLayout;
        this.driverAvatar = driverAvatar;
        this.driverName = driverName;
        this.itemsList = itemsList;
        this.confirmButton = confirmButton;
        this.footerLayout = footerLayout;
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        this.dateText = dateText;
        this.durationText = durationText;
        this.priceText = priceText;
        this.distanceText = distanceText;
        this.pickupAddress = pickupAddress;
        this.dropoffAddress = dropoffAddress;
        this.timeText = timeText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.plusMinus = plusMinus;
        this.totalText = totalText;
        this.discountText = discountText;
        this.feeText = feeText;
        this.commentText = commentText;
        // The ten extra lookups run after the bound fields are stored and stop at the first
        // missing ID, whose resource name ends up in the exception thrown out of the constructor
        // and therefore out of bind.
        this.clientTextviewRankText = requireView(rootView, R.id.clientTextviewRankText);
        this.txtPassengerRating = requireView(rootView, R.id.txtPassengerRating);
        this.clientRatingLayout = requireView(rootView, R.id.clientRatingLayout);
        this.txtPrice = requireView(rootView, R.id.txtPrice);
        this.flexboxLayout = requireView(rootView, R.id.flexboxLayout);
        this.orderTagBidPrice = requireView(rootView, R.id.orderTagBidPrice);
        this.orderTagviewBidPrice = requireView(rootView, R.id.orderTagviewBidPrice);
        this.textViewPrice = requireView(rootView, R.id.textViewPrice);
        this.paymentText = requireView(rootView, R.id.paymentText);
        this.orderButtonWithdrawBid = requireView(rootView, R.id.orderButtonWithdrawBid);
    }

    /**
     * Searches from root with findViewById, whose result type is inferred from the field it is
     * assigned to, and turns a null result into a NullPointerException with the same message form
     * bind uses. A found view of the wrong type fails with ClassCastException at the assignment
     * instead. For example, if paymentText's view is absent, the first eight calls succeed and the
     * ninth throws before orderButtonWithdrawBid is looked up.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so inflate returns the layout root rather than parent,
        // which is what bind needs to search; it is added to parent afterwards only if asked, and
        // that path requires a non-null parent.
        View root = inflater.inflate(2131558656, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDetailsBinding bind(@NonNull View rootView) {
        // Preset to headerLayout's ID, the first lookup, because a miss there has no else branch
        // of its own and drops straight to the throw below.
        int id = 2131362284;
        // Each level looks up one child and nests the next lookup inside its success branch, so
        // lookups run strictly in this order and end at the first null; the else paired with a
        // lookup records that lookup's ID. Example: with everything up to durationText present but
        // priceText absent, fifteen lookups succeed, the sixteenth returns null, its else sets id
        // to priceText's ID, and control falls out of every enclosing if to the throw.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362284);
        if (headerLayout != null) {
            TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, 2131362316);
            if (headerText != null) {
                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362355);
                if (contentLayout != null) {
                    FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362366);
                    if (imageContainer != null) {
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362669);
                        if (iconImage != null) {
                            // tagsLayout is the first FlexboxLayout; the second one,
                            // flexboxLayout, is found later by the constructor, not here.
                            FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, 2131362890);
                            if (tagsLayout != null) {
                                // Cast to the project's AvatarView, so the layout must declare
                                // that class or a subclass at this ID, otherwise
                                // ClassCastException is thrown before the null check.
                                AvatarView driverAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, 2131363015);
                                if (driverAvatar != null) {
                                    TextView driverName = (TextView) ViewBindings.findChildViewById(rootView, 2131363016);
                                    if (driverName != null) {
                                        RecyclerView itemsList = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363097);
                                        if (itemsList != null) {
                                            // confirmButton is the only Button among the 27; a
                                            // view with this ID of another type makes the cast
                                            // throw instead of reaching the null check.
                                            Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, 2131363384);
                                            if (confirmButton != null) {
                                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363436);
                                                if (footerLayout != null) {
                                                    TagView primaryTag = (TagView) ViewBindings.findChildViewById(rootView, 2131363438);
                                                    if (primaryTag != null) {
                                                        TagView secondaryTag = (TagView) ViewBindings.findChildViewById(rootView, 2131363439);
                                                        if (secondaryTag != null) {
                                                            // Every remaining lookup from here is a TextView, so
                                                            // this chain cannot tell them apart by type; if two
                                                            // of these IDs were swapped in the layout, binding
                                                            // would still succeed but text would land in the
                                                            // wrong view.
                                                            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131363888);
                                                            if (dateText != null) {
                                                                TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, 2131363899);
                                                                if (durationText != null) {
                                                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, 2131364004);
                                                                    if (priceText != null) {
                                                                        TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, 2131364005);
                                                                        if (distanceText != null) {
                                                                            TextView pickupAddress = (TextView) ViewBindings.findChildViewById(rootView, 2131364006);
                                                                            if (pickupAddress != null) {
                                                                                TextView dropoffAddress = (TextView) ViewBindings.findChildViewById(rootView, 2131364007);
                                                                                if (dropoffAddress != null) {
                                                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131364008);
                                                                                    if (timeText != null) {
                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131364009);
                                                                                        if (statusText != null) {
                                                                                            TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, 2131364012);
                                                                                            if (noteText != null) {
                                                                                                TextView plusMinus = (TextView) ViewBindings.findChildViewById(rootView, 2131364013);
                                                                                                if (plusMinus != null) {
                                                                                                    TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, 2131364014);
                                                                                                    if (totalText != null) {
                                                                                                        TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, 2131364020);
                                                                                                        if (discountText != null) {
                                                                                                            TextView feeText = (TextView) ViewBindings.findChildViewById(rootView, 2131364022);
                                                                                                            if (feeText != null) {
                                                                                                                TextView commentText = (TextView) ViewBindings.findChildViewById(rootView, 2131364023);
                                                                                                                if (commentText != null) {
                                                                                                                    // Reached only when all 27 lookups are non-null. The
                                                                                                                    // cast requires the root to be a LinearLayout and
                                                                                                                    // throws ClassCastException otherwise, and the
                                                                                                                    // constructor can still throw if one of its ten
                                                                                                                    // extra views is missing.
                                                                                                                    return new OrderDetailsBinding((LinearLayout) rootView, headerLayout, headerText, contentLayout, imageContainer, iconImage, tagsLayout, driverAvatar, driverName, itemsList, confirmButton, footerLayout, primaryTag, secondaryTag, dateText, durationText, priceText, distanceText, pickupAddress, dropoffAddress, timeText, statusText, noteText, plusMinus, totalText, discountText, feeText, commentText);
                                                                                                                }
                                                                                                                id = 2131364023;
                                                                                                            } else {
                                                                                                                id = 2131364022;
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = 2131364020;
                                                                                                        }
                                                                                                    } else {
                                                                                                        id = 2131364014;
                                                                                                    }
                                                                                                } else {
                                                                                                    id = 2131364013;
                                                                                                }
                                                                                            } else {
                                                                                                id = 2131364012;
                                                                                            }
                                                                                        } else {
                                                                                            id = 2131364009;
                                                                                        }
                                                                                    } else {
                                                                                        id = 2131364008;
                                                                                    }
                                                                                } else {
                                                                                    id = 2131364007;
                                                                                }
                                                                            } else {
                                                                                id = 2131364006;
                                                                            }
                                                                        } else {
                                                                            id = 2131364005;
                                                                        }
                                                                    } else {
                                                                        id = 2131364004;
                                                                    }
                                                                } else {
                                                                    id = 2131363899;
                                                                }
                                                            } else {
                                                                id = 2131363888;
                                                            }
                                                        } else {
                                                            id = 2131363439;
                                                        }
                                                    } else {
                                                        id = 2131363438;
                                                    }
                                                } else {
                                                    id = 2131363436;
                                                }
                                            } else {
                                                id = 2131363384;
                                            }
                                        } else {
                                            id = 2131363097;
                                        }
                                    } else {
                                        id = 2131363016;
                                    }
                                } else {
                                    id = 2131363015;
                                }
                            } else {
                                id = 2131362890;
                            }
                        } else {
                            id = 2131362669;
                        }
                    } else {
                        id = 2131362366;
                    }
                } else {
                    id = 2131362355;
                }
            } else {
                id = 2131362316;
            }
        }
        // Runs only after a miss, with id holding the ID of the lookup that returned null;
        // getResourceName converts it to the package:type/entry form shown in the message, so the
        // failure can be traced to the layout without the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
