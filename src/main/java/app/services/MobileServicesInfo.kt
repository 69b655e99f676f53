/*
 * Bundles both vendors' check results and picks the one for the priority vendor, or a shared
 * unknown result.
 */
package app.services

data class MobileServicesInfo(
    val googleServicesCheckResult: GoogleServicesCheckResult,
    val huaweiServicesCheckResult: HuaweiServicesCheckResult,
    val priorityServiceName: MobileServicesVendor
) {
    /**
     * Fixed at construction and left out of the data class's equals and hashCode.
     */
    val priorityCheckResult: ServicesCheckResult = when (priorityServiceName) {
        MobileServicesVendor.GOOGLE -> googleServicesCheckResult
        MobileServicesVendor.HUAWEI -> huaweiServicesCheckResult
        MobileServicesVendor.UNKNOWN -> UnknownAvailability.INSTANCE
    }
    val isHuaweiPriority: Boolean = priorityServiceName == MobileServicesVendor.HUAWEI
}
