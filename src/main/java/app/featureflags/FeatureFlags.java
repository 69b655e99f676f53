/*
 * Holds the fixed set of feature toggles the app knows about. Each toggle is built once as a
 * static FeatureToggleProperty from an identifier string and a Russian description. Callers reach
 * them through the single INSTANCE and its getters, which return the shared static objects, so
 * every caller sees the same toggle instances. Nothing here reads or changes a toggle's state. A
 * separate static list is exposed through getFlags as one shared object.
 */
package app.featureflags;

import app.feature.toggle.FeatureToggleProperty;

import java.util.ArrayList;
import java.util.List;

public final class FeatureFlags {

    /**
     * The only instance, since the constructor is private. It is created before the fields below
     * during class initialization, so its constructor must not read them: at that moment they are
     * still null. The getters are fine because they read the static fields only when called, after
     * initialization has finished.
     */
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    /**
     * Starts as an empty ArrayList. Every caller of getFlags gets this same object, so an element
     * added by one caller is visible to all others.
     */
    private static final List<FeatureToggleProperty> flags = new ArrayList<>();

    /**
     * Each toggle takes its identifier as the first argument and a description as the second. The
     * identifiers follow no single case convention: upper snake case here, lower case with
     * prefixes elsewhere. Each must therefore be kept exactly as written, because renaming or
     * normalizing one yields a different string.
     */
    private static final FeatureToggleProperty orderValue2 =
            new FeatureToggleProperty("ORDER_VALUE_2", "CITY-9624 - легкий редизайн с отображением стоимости за километр и минуту");

    private static final FeatureToggleProperty emailVerification =
            new FeatureToggleProperty("EMAIL_VERIFICATION", "Включение верификации E-Mail");

    private static final FeatureToggleProperty cityDriverAutobid =
            new FeatureToggleProperty("city11991_driver_autobid", "Возможность включать/выключать режим автобидования на заказы, поступающие ему через ленту заказов и СН");

    private static final FeatureToggleProperty passengerEta =
            new FeatureToggleProperty("passenger_eta", "Отображение примерного времени подачи авто в пине");

    /**
     * The concatenation puts an explicit newline into the description, so the stored text contains
     * a line break between its two parts.
     */
    private static final FeatureToggleProperty cttBlockImprovement = new FeatureToggleProperty("new_ctt_pm374","Улучшение блока СТТ.\n" +
            "Рекомендация цены и пометка о высоком спросе");

    /**
     * Same two-part description with an embedded newline. The second part uses typographic quote
     * characters rather than ASCII quotes.
     */
    private static final FeatureToggleProperty bidAutoAccept =
            new FeatureToggleProperty("pcy7_bid_autoaccept","Пассажир. Автоматическое принятие заказа при совпадении цены.\n" +
                    "Водитель. Лейбл “Без торга“/”Quick order” на плашке бида");

    private static final FeatureToggleProperty hideNewbieLabel =
            new FeatureToggleProperty("pcy244_hide_newbie_label", "Скрытие лейбла 'Новичок' у пассажира в водительской части");

    private static final FeatureToggleProperty intercityAutocorrect =
            new FeatureToggleProperty("INTERCITY_AUTOCORRECT_ENABLED", "Включает автовыбор типа заказа межгород");

    private static final FeatureToggleProperty integratedNavigator =
            new FeatureToggleProperty("INTEGRATED_NAVIGATOR_ENABLED", "Включение интегрированного навигатора 2GIS");

    private static final FeatureToggleProperty reviewerMode =
            new FeatureToggleProperty("REVIEWER_MODE_ENABLED", "Показ экрана запроса доступа к местоположению в фоне сразу после сплеша");

    private static final FeatureToggleProperty fusedLocation =
            new FeatureToggleProperty("FUSED_LOCATION_ENABLED", "Получение геолокации с использованием GPS + сотовые вышки + Wi-Fi сети");

    private static final FeatureToggleProperty deliveryInsurance =
            new FeatureToggleProperty("DELIVERY_INSURANCE_ENABLED", "Страхование посылок в курьерских заказах");

    private static final FeatureToggleProperty photocontrolMask =
            new FeatureToggleProperty("PHOTOCONTROL_MASK", "Использование масок для камеры фотоконтроля");

    private static final FeatureToggleProperty blop =
            new FeatureToggleProperty("BLOP_ENABLED", "Чаты на картах");

    private static final FeatureToggleProperty customPricePriorityDeactivation =
            new FeatureToggleProperty("CUSTOM_PRICE_PRIORITY_DEACTIVATION_ENABLED", "Автосброс поля пользовательской цены при смене способа оплаты");


    private static final FeatureToggleProperty phoneCallWithoutInternet =
            new FeatureToggleProperty("PHONE_NUMBER_FOR_CALL_WITHOUT_INET", "Возможность для водителя позвонить пассажиру при ошибках чата");

    private static final FeatureToggleProperty driverMultibid =
            new FeatureToggleProperty("DRIVER_MULTIBID_ENABLED", "Мультибиды");

    private static final FeatureToggleProperty driverOrdersMap =
            new FeatureToggleProperty("DRIVER_ORDERS_MAP", "Отображение заказов на карте у водителя");

    /**
     * Its description says it applies only while DRIVER_ORDERS_MAP is on, but nothing in this
     * class links the two toggles. Code checking this one has to check getDriverOrdersMap as well
     * to keep that rule.
     */
    private static final FeatureToggleProperty driverOrdersMapCenter =
            new FeatureToggleProperty("DRIVER_ORDERS_MAP_CENTER", "Поиск заказов относительно центра карты (только при включенном DRIVER_ORDERS_MAP)");

    private static final FeatureToggleProperty illegalCarLimit =
            new FeatureToggleProperty("LIMIT_FOR_ILLEGAL_CAR", "Лимит по заказам для не легализованных Авто");

    private static final FeatureToggleProperty snChainOrder =
            new FeatureToggleProperty("sn_chain_order", "Приоритизация цепочки");

    private static final FeatureToggleProperty registrationSkipNameStep =
            new FeatureToggleProperty("REGISTRATION_SKIP_NAME_STEP", "Удаление шага запроса имени с воронки регистрации");

    private static final FeatureToggleProperty formWithPencil =
            new FeatureToggleProperty("FORM_WITH_PENCIL", "Отображение иконки карандаша на форме заказа в поле цены");

    private static final FeatureToggleProperty fastStepByStep =
            new FeatureToggleProperty("FAST_STEP_BY_STEP", "Тогл включает переход на ввод цены сразу после указания точки Б");

    private static final FeatureToggleProperty driverLocationHistory =
            new FeatureToggleProperty("DRIVER_LOCATION_HISTORY", "Сбор координат без интернета");

    private static final FeatureToggleProperty stepByStep =
            new FeatureToggleProperty("STEP_BY_STEP", "На форме заказа сразу указывать точку Б");

    private static final FeatureToggleProperty orderReactions =
            new FeatureToggleProperty("ORDER_REACTIONS", "Реакции на заказы");

     private static final FeatureToggleProperty navigatorLocationSource =
            new FeatureToggleProperty("dr_navigator_switch_location_source", "Источник геолокации для навигатора - SDK 2Gis");

     /**
      * Its description concerns how driver location is tracked. Here it is independent of
      * driverLocationHistory and fusedLocation, so this class places no limit on which
      * combinations of these toggles are on together.
      */
     private static final FeatureToggleProperty driverLocationWorker =
            new FeatureToggleProperty("DRIVER_LOCATION_WORKER", "Использование WorkManager вместо Foreground Service для трекинга локации водителя");

    /**
     * Kept empty; see INSTANCE for why it must not touch the static fields.
     */
    private FeatureFlags() {

    }

    /**
     * Every getter is an instance method on INSTANCE yet returns a static field. The result is the
     * same object whichever reference is used and never changes, because all the fields are final.
     */
    public final FeatureToggleProperty getRegistrationSkipNameStep() {
        return registrationSkipNameStep;
    }

    public final FeatureToggleProperty getReviewerMode() {
        return reviewerMode;
    }

    public final FeatureToggleProperty getSnChainOrder() {
        return snChainOrder;
    }

    public final FeatureToggleProperty getBlop() {
        return blop;
    }

    public final FeatureToggleProperty getCustomPricePriorityDeactivation() {
        return customPricePriorityDeactivation;
    }

    public final FeatureToggleProperty getDeliveryInsurance() {
        return deliveryInsurance;
    }

    public final FeatureToggleProperty getCityDriverAutobid() {
        return cityDriverAutobid;
    }

    public final FeatureToggleProperty getPhoneCallWithoutInternet() {
        return phoneCallWithoutInternet;
    }

    public final FeatureToggleProperty getHideNewbieLabel() {
        return hideNewbieLabel;
    }

    public final FeatureToggleProperty getDriverLocationHistory() {
        return driverLocationHistory;
    }

    public final FeatureToggleProperty getDriverLocationWorker() {
        return driverLocationWorker;
    }

    public final FeatureToggleProperty getDriverMultibid() {
        return driverMultibid;
    }

    public final FeatureToggleProperty getDriverOrdersMap() {
        return driverOrdersMap;
    }

    public final FeatureToggleProperty getDriverOrdersMapCenter() {
        return driverOrdersMapCenter;
    }

    public final FeatureToggleProperty getEmailVerification() {
        return emailVerification;
    }

    public final FeatureToggleProperty getFastStepByStep() {
        return fastStepByStep;
    }

    public final FeatureToggleProperty getFormWithPencil() {
        return formWithPencil;
    }

    public final FeatureToggleProperty getFusedLocation() {
        return fusedLocation;
    }

    public final FeatureToggleProperty getIntegratedNavigator() {
        return integratedNavigator;
    }

    public final FeatureToggleProperty getIntercityAutocorrect() {
        return intercityAutocorrect;
    }

    public final FeatureToggleProperty getIllegalCarLimit() {
        return illegalCarLimit;
    }

    public final FeatureToggleProperty getNavigatorLocationSource() {
        return navigatorLocationSource;
    }

    public final FeatureToggleProperty getCttBlockImprovement() {
        return cttBlockImprovement;
    }

    public final FeatureToggleProperty getOrderReactions() {
        return orderReactions;
    }

    public final FeatureToggleProperty getOrderValue2() {
        return orderValue2;
    }

    public final FeatureToggleProperty getBidAutoAccept() {
        return bidAutoAccept;
    }

    public final FeatureToggleProperty getPassengerEta() {
        return passengerEta;
    }

    public final FeatureToggleProperty getPhotocontrolMask() {
        return photocontrolMask;
    }

    /**
     * Returns the shared list itself, not a copy, so changes made through the result alter what
     * every later call returns.
     */
    public final List<FeatureToggleProperty> getFlags() {
        return flags;
    }
}
