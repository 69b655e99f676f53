/*
 * Fronts the client main screen's session and sector needs. Saved sector choice and per-sector
 * values go through UserSessionRepository, sector metadata comes from AppStructureManager under
 * the "client" key, and screen building is handed to GetMainClientScreenUseCase. The driver-mode
 * switch is the only suspending call, and it runs inside the request executor.
 */
package app.clientmain

import android.os.Bundle
import app.coroutines.RequestExecutor
import com.obsazo.taxi.rides.core.data.AppStructureManager

class ClientAppInteractor(
    private val repository: UserSessionRepository,
    private val appStructure: AppStructureManager,
    private val getMainClientScreenUseCase: GetMainClientScreenUseCase,
    private val networkCallExecutor: RequestExecutor
) {

    fun clearSelectedSector() {
        repository.clearSectorSelection()
    }

    fun getSelectedSectorName(): String {
        val sectorName = repository.getSavedSectorId()
        val sector = if (sectorName == null) null else appStructure.getSector("client", sectorName)

        // With no saved id, or a saved id that no longer resolves to a sector, this falls back to
        // the first client sector. An empty sector list makes the index throw.
        return (sector ?: appStructure.getSectors("client")[0]).name
    }

    fun getSectorValue(sectorName: String, id: String) = repository.getSectorValue(sectorName, id)

    fun getStoredValue() = repository.getStoredValue()

    fun getMainScreens(screen: String, bundle: Bundle?) = getMainClientScreenUseCase.getScreens(screen, bundle).toTypedArray()

    fun getSector(name: String) = appStructure.getSector("client", name)

    fun saveSectorName(name: String) {
        repository.saveSectorName(name)
    }

    fun saveSectorValue(sectorName: String, id: String) {
        repository.saveSectorValue(sectorName, id)
    }

    fun resetSession() {
        repository.clearSessionState()
    }

    suspend fun switchToDriverMode() {
        networkCallExecutor.execute {
            repository.switchToDriverMode()
        }
    }
}
