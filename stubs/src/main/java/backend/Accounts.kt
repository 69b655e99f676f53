// Stand-in for the app's backend, which can't be had (accounts area, served by BackendServer):
// sign-in codes issued to a phone and checked, profiles kept and changed, passenger/driver mode,
// device and notification settings, sign-out, and the server's own small data (cities, sectors, the order form's order types).
package backend

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.math.cos
import kotlin.math.sqrt
import kotlin.random.Random

internal class Accounts(private val srv: BackendServer) {

    class City(val id: Int, val name: String, val lat: Double, val lon: Double, val currency: String,
               val currencyName: String, val countryId: Int, val country: String, val countryCode: String, val tz: String)

    /** The cities this server knows; nearest-city answers are computed from these coordinates. */
    val cities = listOf(
        City(1, "Almaty", 43.2389, 76.8897, "KZT", "₸", 1, "Kazakhstan", "KZ", "Asia/Almaty"),
        City(2, "Astana", 51.1694, 71.4491, "KZT", "₸", 1, "Kazakhstan", "KZ", "Asia/Almaty"),
        City(3, "Bishkek", 42.8746, 74.5698, "KGS", "сом", 2, "Kyrgyzstan", "KG", "Asia/Bishkek"),
        City(4, "Tashkent", 41.2995, 69.2401, "UZS", "сўм", 3, "Uzbekistan", "UZ", "Asia/Tashkent"),
    )

    /** Sectors of the side menu, per mode (AppStructureManager reads structure.<mode>.items); "mode" titles the
     *  menu's switch to the other side. */
    private val sectors = mapOf(
        "client" to listOf("appcity" to "City", "appcitymyorders" to "My rides", "appintercity" to "Intercity",
            "appsettings" to "Settings", "support" to "Support", "mode" to "Driver mode"),
        "driver" to listOf("appcity" to "City", "appintercity" to "Intercity", "rating" to "Rating", "appsettings" to "Settings",
            "support" to "Support", "mode" to "Passenger mode"),
    )

    private val codes = HashMap<String, String>()
    /** E-mail verification: the link last mailed to an address, and the user each key confirms. */
    private val mails = HashMap<String, String>()
    private val mailKeys = HashMap<String, Pair<User, String>>()
    private val verified = HashMap<Long, String>()

    fun sentMail(email: String): String? = mails[email.lowercase()]

    /** Opening the mailed link confirms the address it was sent to. */
    fun verifyEmail(key: String?): Boolean = mailKeys.remove(key)?.let { (u, email) ->
        if (u.fields["email"] == email) verified[u.id] = email
        true
    } ?: false

    private fun emailScreens(u: User) = u.fields["email"].let { email ->
        srv.obj("title" to "Confirm your e-mail", "description" to "We sent a link to $email", "button_name" to "Open mail",
            "resend_text" to "You can send it again in", "resend_time_sec" to 60, "resend_button_name" to "Send again",
            "verify_title" to "E-mail confirmed", "verify_description" to "$email is confirmed")
    }

    private fun emailStatus(u: User, email: String?) = srv.obj(
        "status" to if (email != null && verified[u.id] == email) "verified" else "not_verified", "email_verify_screens" to emailScreens(u))

    fun sentCode(phone: String): String? = codes[digits(phone)]

    private fun digits(s: String?) = s.orEmpty().filter { it.isDigit() }

    /** The phone a code was sent to, given the full number or the number without its country code. */
    private fun codeKey(phone: String?): String? = digits(phone).takeIf { it.isNotEmpty() }?.let { p ->
        codes.keys.firstOrNull { it == p } ?: codes.keys.firstOrNull { it.endsWith(p) }
    }

    fun city(id: Int?): City = cities.firstOrNull { it.id == id } ?: cities.first()

    fun nearest(lat: Double?, lon: Double?): List<City> =
        if (lat == null || lon == null) cities else cities.sortedBy { distanceKm(lat, lon, it.lat, it.lon) }

    fun cityJson(c: City): JsonObject = srv.obj(
        "id" to c.id, "name" to c.name, "latitude" to c.lat, "longitude" to c.lon, "radius" to 30000,
        "currencyname" to c.currencyName, "currency_code" to c.currency, "currencystep" to 50, "is_float_price" to false,
        "country_id" to c.countryId, "country" to srv.obj("id" to c.countryId, "name" to c.country),
        "country_code" to c.countryCode, "timezone" to c.tz, "chat_enabled" to true, "taxi" to true, "rating" to true,
        // The city's new-order alerts ("smart" notifications) are on by default, with alerts of orders
        // near the driver (CityNotificationSettings).
        "defaultnotification" to 1, "near_order" to true,
    )

    /** A city as CityItemData reads it (getcities, simplified_city): only the keys it declares. */
    fun cityItemJson(c: City): JsonObject = srv.obj(
        "id" to c.id.toString(), "name" to c.name, "chat_enabled" to true, "currencyname" to c.currencyName,
        "currency_code" to c.currency, "is_float_price" to false, "country_code" to c.countryCode, "currencystep" to 50,
        "country" to srv.obj("id" to c.countryId, "name" to c.country), "radius" to 30000,
    )

    fun userJson(u: User): JsonObject = srv.obj(
        "id" to u.id, "phone" to u.phone, "username" to u.name(), "rating" to rating(u), "ratingcount" to u.ratings.size,
        "reviewcount" to u.ratings.size, "locationlatitude" to u.lat, "locationlongitude" to u.lon,
    ).also { json ->
        u.fields.forEach { (k, v) -> if (!json.has(k)) json.addProperty(k, v) }
        if (u.avatar != null) listOf("avatarbig", "avatarmedium", "avataricon", "avatarsmall")
            .forEach { json.addProperty(it, "${srv.baseUrl}/avatars/${u.id}.jpg") }
    }

    fun rating(u: User): Double = if (u.ratings.isEmpty()) 5.0 else u.ratings.average()

    /** The profile sync answer (getprofile, profileedit): read by SessionSyncManager.processSyncResponse. */
    private fun sync(u: User): JsonObject {
        val profile = userJson(u).apply {
            addProperty("mode", u.mode)
            add("city", cityJson(city(u.cityId)))
            u.settings.filterKeys { it in PROFILE_SETTINGS }.forEach { (k, v) -> addProperty(k, v) }
            // The registration steps the operator asks of a profile that it has not done yet.
            srv.registrationSteps.filter { step -> !stepDone(u, step["name"].toString()) }.takeIf { it.isNotEmpty() }
                ?.let { steps -> add("registration_steps", srv.arr(steps.map { srv.obj(*it.toList().toTypedArray()) })) }
        }
        val structure = JsonObject()
        sectors.forEach { (mode, list) ->
            structure.add(mode, srv.obj("items" to srv.arr(list.map { (name, title) ->
                srv.obj("name" to name, "type" to "system", "title" to title)
            })))
        }
        // A server-defined web section of the passenger's menu (WebViewSectorData): the page gets the user's phone and token.
        structure.getAsJsonObject("client").getAsJsonArray("items").add(srv.obj("name" to "apphelp", "type" to "webview",
            "title" to "Help", "url" to "${srv.baseUrl}/pages/help", "needtoken" to true))
        // The support sector carries the support chat's (Webim) account and the visitor it shows the operator.
        structure.entrySet().forEach { (mode, side) -> side.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
            .filter { it["name"].asString == "support" }.forEach { it.add("config", srv.obj("account" to "obsazo", "location" to "mobile",
                "department_key" to mode, "visitor" to visitor(u, mode))) } }
        structure.entrySet().forEach { (_, side) -> side.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }.forEach { item ->
            srv.tutorials[item["name"].asString]?.let { pages ->
                val tutorial = srv.obj("id" to "${item["name"].asString}-${pages.hashCode()}", "items" to srv.arr(pages.map { (title, text) ->
                    srv.obj("title" to title, "text" to text, "button_text" to "OK") }))
                (item.getAsJsonObject("config") ?: JsonObject().also { item.add("config", it) }).add("tutorial", tutorial)
            } } }
        // The settings sector links its legal pages (rules for this side, the public offer, the privacy policy).
        structure.entrySet().forEach { (mode, side) -> side.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }
            .filter { it["name"].asString == "appsettings" }.forEach { it.add("config", srv.obj(
                (if (mode == "driver") "rulesdrivers" else "rulesclients") to "${srv.baseUrl}/pages/rules?mode=$mode",
                "offerurl" to "${srv.baseUrl}/pages/offer", "privacyPolicy" to "${srv.baseUrl}/pages/privacy")) } }
        structure.entrySet().forEach { (mode, side) -> side.asJsonObject.getAsJsonArray("items").map { it.asJsonObject }.forEach { item ->
            srv.sectorSettings["$mode/${item["name"].asString}"]?.entrySet()?.forEach { (k, v) ->
                (item.getAsJsonObject("config") ?: JsonObject().also { item.add("config", it) }).add(k, v) } } }
        // The app resets the config's other settings when a config comes without them: a version is sent in it,
        val config = srv.latestAppVersion?.let { srv.obj("soft_update_version" to it) }
        // ... or with the social links the operator has published (the menu's icons).
        val config2 = if (srv.socialLinks.isEmpty()) config else (config ?: JsonObject()).apply {
            add("social_networks", srv.arr(srv.socialLinks.map { link -> srv.obj(*link.toList().toTypedArray()) }))
        }
        // ... or with the operator's demand that a new user accepts the public offer (the registration's terms step).
        val config3 = if (!srv.offerApproveRequired) config2 else (config2 ?: JsonObject()).apply { addProperty("offer_approve", true) }
        // Every answer's config names the hash of the review tags the server holds; with a config the app syncs its
        // cancel and problem reasons (SyncReasonsWorker) and, when the hash is new to it, the review tags.
        val config4 = (config3 ?: JsonObject()).apply { addProperty("reviewtagshash", srv.orders.reviewTagsHash()) }
        // ... and the feature toggles the operator has switched on.
        if (srv.toggles.isNotEmpty()) config4.add("toggles", srv.arr(srv.toggles.map { srv.obj("id" to it) }))
        config4.addProperty("email_fill_on_card_add", srv.emailFillOnCardAdd)
        // The passenger's order types (the order form's "order_form_2020"): city rides with classes to pick, and the courier.
        return srv.obj("profile" to profile, "structure" to structure, "config" to config4, "order_form_2020" to orderForm())
    }

    private fun orderForm() = srv.obj("order_types" to srv.arr(ORDER_TYPES.map { (id, title, group) ->
        srv.obj("id" to id, "title" to title, "title_en" to title.lowercase(), "group" to group,
            "config" to srv.obj("order_button_text" to "Order", "show_comment" to true, "stopovers" to (group == "city"), "entrance" to true,
                "custom_price" to true),
            // The courier asks for the recipient's phone in its delivery details, and offers door-to-door delivery.
            "options" to if (group != "courier") null else srv.obj("recipient_phone" to srv.obj("required" to false, "placeholder_text" to "Recipient's phone"),
                "door_to_door" to srv.obj("door_to_door_flag_text" to "Door to door", "sender_specifying_address_placeholder" to "Sender's flat",
                    "recipient_specifying_address_placeholder" to "Recipient's flat")),
            "order_wishes" to srv.obj("placeholder" to "Wishes", "comment_placeholder" to "Comment to the driver",
                "wishes" to srv.arr(Payments.WISHES.map { (name, text) -> srv.obj("name" to name, "text" to text) })),
            "classes_panel" to if (group != "city") null else srv.obj("title" to "Class", "placeholder_text" to "Any class", "required" to false,
                "classes" to srv.arr(CLASSES.map { (classId, classTitle) -> srv.obj("id" to classId, "title" to classTitle, "selected" to false) })))
    }))

    /** A step is done once the profile holds what it asks for (the e-mail, a photo, a field of that name). */
    private fun stepDone(u: User, name: String): Boolean = when (name) {
        "avatar" -> u.avatar != null
        "mode" -> u.settings["mode_chosen"] != null
        else -> !u.fields[name].isNullOrBlank()
    }

    /** The support chat's visitor: the user's fields, signed (hash_v2) so the chat service can trust them. */
    private fun visitor(u: User, mode: String): JsonObject {
        val fields = srv.obj("id" to u.id, "display_name" to u.name(), "phone" to u.phone, "mode" to mode, "city_id" to u.cityId.toString())
        val hash = java.security.MessageDigest.getInstance("SHA-256").digest("$fields|${u.token}".toByteArray())
        return srv.obj("fields" to fields, "hash_v2" to hash.joinToString("") { "%02x".format(it) })
    }

    /** Users support has banned: the notice and the appeal route (AppealBanData: method, email) for each. */
    private val bans = HashMap<Long, Pair<String, JsonObject?>>()

    fun ban(phone: String, text: String, appeal: JsonObject?) {
        srv.users[digits(phone)]?.let { bans[it.id] = text to appeal }
    }

    /** A banned user's every request is answered with the ban (code 1) and its appeal route, beside the error. */
    private fun banned(c: Call): Raw? = c.user?.let { bans[it.id] }?.let { (text, appeal) ->
        Raw(srv.obj("error" to srv.obj("code" to 1, "text" to text, "viewtype" to "dialog"), "appealBan" to appeal))
    }

    fun handle(c: Call): Any? = banned(c) ?: when (c.path) {
        "authorization" -> {
            val local = digits(c.p("phone"))
            if (local.isEmpty()) throw ApiError(400, "Enter the phone number")
            val full = digits(c.p("phoneCode")) + local
            val mode = c.p("mode") ?: "sms"
            // In "call" mode the code is the last four digits of the number that calls the user.
            val caller = "7" + (1..10).map { Random.nextInt(10) }.joinToString("")
            val code = if (mode == "call") caller.takeLast(4) else "%04d".format(Random.nextInt(10000))
            codes[full] = code
            val title = if (mode == "call") "We are calling you from +$caller: enter its last 4 digits"
            else "Enter the code sent to +$full"
            srv.obj("items" to srv.arr(listOf(srv.obj(
                "phone" to full, "phone_without_country_code" to local, "mode" to mode, "title" to title,
                "code" to srv.obj("placeholder" to "0".repeat(code.length), "show_input" to true),
                "resend" to srv.obj("text" to "Send the code again", "timer" to "60", "timeout" to 60),
            ))))
        }
        "checkauthcode" -> {
            val key = codeKey(c.p("phone"))
            if (key == null || codes[key] != c.p("authcode")) throw ApiError(400, "Wrong code")
            codes.remove(key)
            val user = srv.users.getOrPut(key) { User(srv.newId(), key) }
            user.token = UUID.randomUUID().toString()
            srv.obj("items" to srv.arr(listOf(srv.obj("id" to user.id.toString(), "username" to user.name(), "token" to user.token))))
        }
        "simplifiedentrance" -> {
            val city = city(c.me().cityId)
            srv.obj("items" to srv.arr(listOf(srv.obj(
                "simplified_entrance_show_geo_immediately" to false, "simplified_entrance_city_via_location" to false,
                "simplified_entrance_without_geo" to true,
                "simplified_city" to srv.obj("latitude" to city.lat, "longitude" to city.lon, "city" to cityItemJson(city)),
            ))))
        }
        "getprofile" -> sync(c.me()).also { c.p("locale")?.let { l -> c.me().settings["locale"] = l } }
        "profileedit" -> {
            val u = c.me()
            c.form.forEach { (k, v) ->
                when (k) {
                    in Orders.SKIP, "latitude", "longitude" -> {}
                    "city_id" -> u.cityId = v.toIntOrNull() ?: u.cityId
                    "mode" -> u.mode = if (v == "driver") "driver" else "client"
                    else -> u.fields[k] = v
                }
            }
            c.dbl("latitude")?.let { u.lat = it; u.lon = c.dbl("longitude") }
            c.files["avatar"]?.let { u.avatar = it }
            // The registration's role step: the user has chosen a side.
            c.p("mode")?.let { u.settings["mode_chosen"] = it }
            sync(u)
        }
        // The e-mail prompt before an order (RideApi.requestEmailCode): the profile takes the e-mail and answers with it.
        "email/profile" -> {
            val u = c.me()
            u.fields["email"] = c.p("email")?.trim()?.lowercase() ?: throw ApiError(400, "Enter a valid e-mail")
            srv.obj("profile" to srv.obj("email" to u.fields["email"]))
        }
        "email" -> {
            val u = c.me()
            val email = c.p("email")?.trim()?.lowercase()?.takeIf { Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(it) }
                ?: throw ApiError(400, "Enter a valid e-mail")
            u.fields["email"] = email
            if (verified[u.id] != email) {
                val key = UUID.randomUUID().toString()
                mailKeys[key] = u to email
                mails[email] = "${srv.baseUrl}/email/verify?key=$key"
            }
            emailStatus(u, email)
        }
        "email/status" -> c.me().let { u -> emailStatus(u, c.p("email")?.lowercase() ?: u.fields["email"]) }
        "email/screen" -> c.me().let { u ->
            verifyEmail(c.p("key"))
            srv.obj("email_verify_screens" to emailScreens(u))
        }
        "changemode" -> c.me().let { u ->
            u.mode = if (c.p("mode") == "driver") "driver" else "client"
            srv.obj("mode" to u.mode)
        }
        "changephone" -> {
            val u = c.me()
            val newPhone = codeKey(c.p("newphone"))
            if (newPhone == null || codes[newPhone] != c.p("authcode")) throw ApiError(400, "Wrong code")
            if (srv.users[newPhone].let { it != null && it != u }) throw ApiError(409, "The number belongs to another account")
            codes.remove(newPhone)
            srv.users.remove(u.phone)
            u.phone = newPhone
            srv.users[newPhone] = u
            u.token = UUID.randomUUID().toString()
            srv.obj("token" to u.token)
        }
        // The app sends the session's token in the body too (it has cleared its own copy by then).
        "logout" -> (c.user ?: srv.userByToken(c.p("token")) ?: c.me()).let { u -> u.token = null; srv.obj("logout" to u.id) }
        "appstart", "setregid", "setextraparams" -> {
            // Device facts (versions, push id, extra params) are kept with the user, when signed in.
            val facts = c.form.filterKeys { it !in setOf("phone", "token", "v", "stream_id", "cid") }
            c.user?.let { u -> facts.forEach { (k, v) -> u.settings["device_$k"] = v } }
            srv.obj("stored" to srv.arr(if (c.user == null) emptyList() else facts.keys.toList()))
        }
        "ping" -> c.me().let { u ->
            c.dbl("latitude")?.let { u.lat = it; u.lon = c.dbl("longitude") }
            srv.obj("time" to System.currentTimeMillis() / 1000, "actions" to u.actions.size)
        }
        "status" -> srv.obj("time" to System.currentTimeMillis() / 1000, "signed_in" to (c.user != null))
        "start" -> srv.obj("items" to srv.arr(listOf(srv.obj("track_id" to "${c.user?.id ?: 0}-${srv.newId()}"))))
        "usernotify" -> {
            val u = c.me()
            listOf("city" to "notifycity", "intercity" to "notifyintercity", "autobid" to "notifyautobid",
                "marketing_push_allow" to "swrveMarketingPushEnabled").forEach { (field, key) ->
                c.p(field)?.let { u.settings[key] = it }
            }
            // A driver going online in a city that needs the app shown over others, without that permission, is asked for it.
            val overlay = srv.sectorSettings["driver/appcity"]?.get("appearOnTopRequired")?.asBoolean == true &&
                c.p("city") == "1" && c.p("appearOnTop") == "false"
            srv.obj("items" to srv.arr(listOf("notifycity", "notifyintercity").map { u.settings[it]?.toIntOrNull() ?: 1 }),
                "appearOnTop" to if (overlay) srv.obj("required" to true, "title" to "Allow the app to appear on top to get orders") else null)
        }
        "blacklistadd" -> c.me().let { u ->
            c.long("blacklisted_id")?.let { u.blacklist.add(it) }
            srv.obj("blacklist" to srv.arr(u.blacklist))
        }
        "getcities" -> {
            val search = c.p("name") ?: c.p("search") ?: c.p("query")
            srv.obj("items" to srv.arr(cities.filter { search == null || it.name.contains(search, true) }.map(::cityItemJson)))
        }
        "banners" -> srv.obj("items" to srv.arr(srv.banners[c.p("source")].orEmpty()
            .map { (url, height) -> srv.obj("url" to url, "heightAndroid" to height.toString()) }))
        "nearcities" -> srv.obj("items" to srv.arr(nearest(c.dbl("latitude"), c.dbl("longitude"))
            .take(c.p("limit")?.toIntOrNull() ?: cities.size).map { srv.obj("id" to it.id, "name" to it.name) }))
        "nearcitieswithrecommendedcity" -> {
            val near = nearest(c.dbl("latitude"), c.dbl("longitude")).take(c.p("limit")?.toIntOrNull() ?: cities.size)
            srv.obj("nearCities" to srv.arr(near.map(::cityJson)), "recommendedCity" to cityJson(near.first()))
        }
        "safetylog" -> c.me().let { u -> u.settings["safety_last"] = c.form["type"] ?: c.form.keys.joinToString(","); srv.obj("logged" to true) }
        else -> if (Regex("(.*/)?v\\d+/config").matches(c.path)) supportConfig(c) else null
    }

    /** The legal pages the settings link to: the text of the rules for a side, the offer, the privacy policy. */
    fun legalPage(path: String, mode: String?): String? = when (path) {
        "/pages/rules" -> "Rules for ${if (mode == "driver") "drivers" else "passengers"}"
        "/pages/offer" -> "Public offer"
        "/pages/privacy" -> "Privacy policy"
        else -> null
    }

    /** Support contacts by role (SupportConfigApi {version}/config), read by its own client as they are. */
    private fun supportConfig(c: Call): Raw {
        val city = city(c.user?.cityId)
        val role = if (c.p("role") == "driver") "driver" else "client"
        return Raw(srv.obj("email" to srv.obj("title" to "Write to support", "message" to "Tell us what happened",
            "address" to "$role-support.${city.countryCode.lowercase()}@example.com")))
    }

    companion object {
        /** The order form's order types: id, title, group. */
        val ORDER_TYPES = listOf(Triple("1", "Economy", "city"), Triple("2", "Comfort", "city"), Triple("3", "Courier", "courier"))
        val CLASSES = listOf(1 to "Econom", 2 to "Comfort", 3 to "Minivan")

        /** Settings that the profile carries back to the app. */
        val PROFILE_SETTINGS = setOf("notifycity", "notifyintercity", "swrveMarketingPushEnabled", "order_conveyor")

        fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val x = (lon2 - lon1) * cos(Math.toRadians((lat1 + lat2) / 2))
            val y = lat2 - lat1
            return sqrt(x * x + y * y) * 111.2
        }
    }
}
