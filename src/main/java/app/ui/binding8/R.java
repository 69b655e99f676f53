package app.ui.binding8;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int actionButton = com.obsazo.taxi.rides.R.id.actionButton;
        public static final int actionsLayout = com.obsazo.taxi.rides.R.id.actionsLayout;
        public static final int addressText = com.obsazo.taxi.rides.R.id.addressText;
        public static final int avatarView = com.obsazo.taxi.rides.R.id.avatarView;
        public static final int barrier = com.obsazo.taxi.rides.R.id.barrier;
        public static final int bottomBarrier = com.obsazo.taxi.rides.R.id.bottomBarrier;
        public static final int bottomFrame = com.obsazo.taxi.rides.R.id.bottomFrame;
        public static final int btn_back = com.obsazo.taxi.rides.R.id.btn_back;
        public static final int button_cancel = com.obsazo.taxi.rides.R.id.button_cancel;
        public static final int button_confirm = com.obsazo.taxi.rides.R.id.button_confirm;
        public static final int button_container = com.obsazo.taxi.rides.R.id.button_container;
        public static final int button_skip = com.obsazo.taxi.rides.R.id.button_skip;
        public static final int button_submit = com.obsazo.taxi.rides.R.id.button_submit;
        public static final int callFloatingButton = com.obsazo.taxi.rides.R.id.callFloatingButton;
        public static final int cancelButton = com.obsazo.taxi.rides.R.id.cancelButton;
        public static final int carImage = com.obsazo.taxi.rides.R.id.carImage;
        public static final int carText = com.obsazo.taxi.rides.R.id.carText;
        public static final int card = com.obsazo.taxi.rides.R.id.card;
        public static final int chatButton = com.obsazo.taxi.rides.R.id.chatButton;
        public static final int close_icon = com.obsazo.taxi.rides.R.id.close_icon;
        public static final int comment_input = com.obsazo.taxi.rides.R.id.comment_input;
        public static final int comment_input_edit_text = com.obsazo.taxi.rides.R.id.comment_input_edit_text;
        public static final int comment_input_editor = com.obsazo.taxi.rides.R.id.comment_input_editor;
        public static final int comment_label = com.obsazo.taxi.rides.R.id.comment_label;
        public static final int comment_view_group = com.obsazo.taxi.rides.R.id.comment_view_group;
        public static final int confirmButton = com.obsazo.taxi.rides.R.id.confirmButton;
        public static final int container = com.obsazo.taxi.rides.R.id.container;
        public static final int contentFlipper = com.obsazo.taxi.rides.R.id.contentFlipper;
        public static final int contentFrame = com.obsazo.taxi.rides.R.id.contentFrame;
        public static final int contentLayout = com.obsazo.taxi.rides.R.id.contentLayout;
        public static final int coordinatorLayout = com.obsazo.taxi.rides.R.id.coordinatorLayout;
        public static final int detailsGroup = com.obsazo.taxi.rides.R.id.detailsGroup;
        public static final int distanceText = com.obsazo.taxi.rides.R.id.distanceText;
        public static final int dividerView = com.obsazo.taxi.rides.R.id.dividerView;
        public static final int driverPhotoImage = com.obsazo.taxi.rides.R.id.driverPhotoImage;
        public static final int durationText = com.obsazo.taxi.rides.R.id.durationText;
        public static final int empty_text = com.obsazo.taxi.rides.R.id.empty_text;
        public static final int etaText = com.obsazo.taxi.rides.R.id.etaText;
        public static final int extraGroup = com.obsazo.taxi.rides.R.id.extraGroup;
        public static final int extra_content = com.obsazo.taxi.rides.R.id.extra_content;
        public static final int fabButton = com.obsazo.taxi.rides.R.id.fabButton;
        public static final int fareText = com.obsazo.taxi.rides.R.id.fareText;
        public static final int first_button = com.obsazo.taxi.rides.R.id.first_button;
        public static final int footerInfo = com.obsazo.taxi.rides.R.id.footerInfo;
        public static final int footerLayout = com.obsazo.taxi.rides.R.id.footerLayout;
        public static final int footer_container = com.obsazo.taxi.rides.R.id.footer_container;
        public static final int footer_icon = com.obsazo.taxi.rides.R.id.footer_icon;
        public static final int footer_text = com.obsazo.taxi.rides.R.id.footer_text;
        public static final int fragmentContainer = com.obsazo.taxi.rides.R.id.fragmentContainer;
        public static final int headerFrame = com.obsazo.taxi.rides.R.id.headerFrame;
        public static final int helpButton = com.obsazo.taxi.rides.R.id.helpButton;
        public static final int historyRecycler = com.obsazo.taxi.rides.R.id.historyRecycler;
        public static final int icon = com.obsazo.taxi.rides.R.id.icon;
        public static final int image_logo = com.obsazo.taxi.rides.R.id.image_logo;
        public static final int infoCard = com.obsazo.taxi.rides.R.id.infoCard;
        public static final int label = com.obsazo.taxi.rides.R.id.label;
        public static final int label_view = com.obsazo.taxi.rides.R.id.label_view;
        public static final int list_container = com.obsazo.taxi.rides.R.id.list_container;
        public static final int loader = com.obsazo.taxi.rides.R.id.loader;
        public static final int logoImage = com.obsazo.taxi.rides.R.id.logoImage;
        public static final int mapFrame = com.obsazo.taxi.rides.R.id.mapFrame;
        public static final int message = com.obsazo.taxi.rides.R.id.message;
        public static final int messageButton = com.obsazo.taxi.rides.R.id.messageButton;
        public static final int messageText = com.obsazo.taxi.rides.R.id.messageText;
        public static final int nameText = com.obsazo.taxi.rides.R.id.nameText;
        public static final int noteText = com.obsazo.taxi.rides.R.id.noteText;
        public static final int onlineSwitch = com.obsazo.taxi.rides.R.id.onlineSwitch;
        public static final int optionsRecycler = com.obsazo.taxi.rides.R.id.optionsRecycler;
        public static final int payment_view_group = com.obsazo.taxi.rides.R.id.payment_view_group;
        public static final int plateText = com.obsazo.taxi.rides.R.id.plateText;
        public static final int priceGroup = com.obsazo.taxi.rides.R.id.priceGroup;
        public static final int primaryProgressButton = com.obsazo.taxi.rides.R.id.primaryProgressButton;
        public static final int primary_button = com.obsazo.taxi.rides.R.id.primary_button;
        public static final int promoLayout = com.obsazo.taxi.rides.R.id.promoLayout;
        public static final int ratingText = com.obsazo.taxi.rides.R.id.ratingText;
        public static final int rating_choice = com.obsazo.taxi.rides.R.id.rating_choice;
        public static final int rating_comment_list = com.obsazo.taxi.rides.R.id.rating_comment_list;
        public static final int rating_options = com.obsazo.taxi.rides.R.id.rating_options;
        public static final int recycler_view = com.obsazo.taxi.rides.R.id.recycler_view;
        public static final int refresh_layout = com.obsazo.taxi.rides.R.id.refresh_layout;
        public static final int retryButton = com.obsazo.taxi.rides.R.id.retryButton;
        public static final int scrollView = com.obsazo.taxi.rides.R.id.scrollView;
        public static final int secondary_button = com.obsazo.taxi.rides.R.id.secondary_button;
        public static final int sheetLayout = com.obsazo.taxi.rides.R.id.sheetLayout;
        public static final int skipButton = com.obsazo.taxi.rides.R.id.skipButton;
        public static final int statusIcon = com.obsazo.taxi.rides.R.id.statusIcon;
        public static final int statusLayout = com.obsazo.taxi.rides.R.id.statusLayout;
        public static final int submitProgressButton = com.obsazo.taxi.rides.R.id.submitProgressButton;
        public static final int subtitle_view = com.obsazo.taxi.rides.R.id.subtitle_view;
        public static final int surgeText = com.obsazo.taxi.rides.R.id.surgeText;
        public static final int tagsLayout = com.obsazo.taxi.rides.R.id.tagsLayout;
        public static final int timeText = com.obsazo.taxi.rides.R.id.timeText;
        public static final int title = com.obsazo.taxi.rides.R.id.title;
        public static final int titleText = com.obsazo.taxi.rides.R.id.titleText;
        public static final int title_view = com.obsazo.taxi.rides.R.id.title_view;
        public static final int toolbar = com.obsazo.taxi.rides.R.id.toolbar;
        public static final int topBarrier = com.obsazo.taxi.rides.R.id.topBarrier;
        public static final int value_view = com.obsazo.taxi.rides.R.id.value_view;
        public static final int view_payment = com.obsazo.taxi.rides.R.id.view_payment;
        public static final int view_payment_options = com.obsazo.taxi.rides.R.id.view_payment_options;
        public static final int web = com.obsazo.taxi.rides.R.id.web;
        public static final int web_empty_icon = com.obsazo.taxi.rides.R.id.web_empty_icon;
        public static final int web_empty_view = com.obsazo.taxi.rides.R.id.web_empty_view;
        public static final int web_empty_view_2 = com.obsazo.taxi.rides.R.id.web_empty_view_2;
        public static final int web_refresh_button = com.obsazo.taxi.rides.R.id.web_refresh_button;
        private id() {}
    }

    public static final class layout {
        public static final int barrier_info = com.obsazo.taxi.rides.R.layout.barrier_info;
        public static final int bottom_sheet = com.obsazo.taxi.rides.R.layout.bottom_sheet;
        public static final int icon_item = com.obsazo.taxi.rides.R.layout.icon_item;
        public static final int provider_bottom_sheet_button = com.obsazo.taxi.rides.R.layout.provider_bottom_sheet_button;
        public static final int provider_bottom_sheet_text = com.obsazo.taxi.rides.R.layout.provider_bottom_sheet_text;
        public static final int rating_form = com.obsazo.taxi.rides.R.layout.rating_form;
        public static final int rating_payment = com.obsazo.taxi.rides.R.layout.rating_payment;
        public static final int recycler_refresh = com.obsazo.taxi.rides.R.layout.recycler_refresh;
        public static final int ride_screen = com.obsazo.taxi.rides.R.layout.ride_screen;
        public static final int web_content = com.obsazo.taxi.rides.R.layout.web_content;
        private layout() {}
    }

    private R() {}
}
