/*
 * Keeps four fixed lists of base URLs in a singleton and hands them out by a boolean flag.
 * selectPublicHosts and selectTestHosts each choose between a test list and a public list, and
 * getAllHosts joins the two primary lists. The lists are built once in static initializers, and
 * the select methods return those same list references rather than copies.
 */
package app.multipart;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ApiHosts {
    public static final ApiHosts INSTANCE = new ApiHosts();

    private static final List<String> secondaryPublicHosts = CollectionsKt.listOf("https://blue.example", "https://blue-a.example");

    private static final List<String> primaryPublicHosts = CollectionsKt.listOf("https://acme.example", "https://acme-a.example");

    /**
     * Both test lists hold 18 entries each, and both public lists hold 2.
     */
    private static final List<String> secondaryTestHosts = CollectionsKt.listOf("https://blue.int.acme.example", "https://test01-blue.int.acme.example", "https://test02-blue.int.acme.example", "https://test03-blue.int.acme.example", "https://test04-blue.int.acme.example", "https://test05-blue.int.acme.example", "https://test06-blue.int.acme.example", "https://test07-blue.int.acme.example", "https://test08-blue.int.acme.example", "https://test09-blue.int.acme.example", "https://test10-blue.int.acme.example", "https://courier01-blue.int.acme.example", "https://courier02-blue.int.acme.example", "https://courier03-blue.int.acme.example", "https://courier04-blue.int.acme.example", "https://courier05-blue.int.acme.example", "https://courier06-blue.int.acme.example", "https://rider02-blue.int.acme.example");

    private static final List<String> primaryTestHosts = CollectionsKt.listOf("https://int.acme.example", "https://test01-green.int.acme.example", "https://test02-green.int.acme.example", "https://test03-green.int.acme.example", "https://test04-green.int.acme.example", "https://test05-green.int.acme.example", "https://test06-green.int.acme.example", "https://test07-green.int.acme.example", "https://test08-green.int.acme.example", "https://test09-green.int.acme.example", "https://test10-green.int.acme.example", "https://courier01-green.int.acme.example", "https://courier02-green.int.acme.example", "https://courier03-green.int.acme.example", "https://courier04-green.int.acme.example", "https://courier05-green.int.acme.example", "https://courier06-green.int.acme.example", "https://rider02-green.int.acme.example");

    private ApiHosts() {
    }

    public final List<String> getAllHosts() {
        // Builds a new list on each call: the 2 primary public hosts followed by the 18 primary
        // test hosts, 20 entries in all. Neither secondary list is included.
        return CollectionsKt.plus(primaryPublicHosts, primaryTestHosts);
    }

    public final List<String> selectPublicHosts(boolean isTest) {
        return isTest ? primaryTestHosts : primaryPublicHosts;
    }

    public final List<String> selectTestHosts(boolean isTest) {
        // With false this returns secondaryPublicHosts (2 entries); with true it returns
        // secondaryTestHosts (18 entries).
        return isTest ? secondaryTestHosts : secondaryPublicHosts;
    }
}
