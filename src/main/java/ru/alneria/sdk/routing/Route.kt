/*
 * Exposes a built route as a set of typed attribute views backed by a native object. Each public
 * property is a getter that forwards to a matching private external function, so every read goes
 * into native code and nothing is cached on the Kotlin side. Keeping the result in a local
 * variable avoids repeated native calls in loops. The properties are independent of each other and
 * need no call order. Long attributes, such as roadTypes, hold entries made of a start point, a
 * length and a value, and can be queried by point or by a point range.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Models a constructed route.
 */
class Route internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

  /**
   * The empty companion object lets callers declare extension functions on Route.Companion.
   */
  companion object

  /**
   * Fully-detailed information about route.
   */
  val instructions: InstructionRouteAttribute
    get() = _instructions()

  /**
   * Each private external function is implemented in native code. Renaming one, or this class,
   * changes the JNI symbol the runtime looks for, unless the native side registers its methods
   * explicitly.
   */
  private external fun _instructions(): InstructionRouteAttribute

  /**
   * intermediatePoints uses the same GeoPointRouteAttribute type as geometry, so both are read
   * through the same API.
   */
  val intermediatePoints: GeoPointRouteAttribute
    get() = _intermediatePoints()

  private external fun _intermediatePoints(): GeoPointRouteAttribute

  /**
   * Vehicle lanes.
   */
  val lanes: LaneSignRouteLongAttribute
    get() = _lanes()

  private external fun _lanes(): LaneSignRouteLongAttribute

  val levels: RouteLevelInfoRouteLongAttribute
    get() = _levels()

  private external fun _levels(): RouteLevelInfoRouteLongAttribute

  /**
   * Bad roads part of the route.
   */
  val badRoads: BoolRouteLongAttribute
    get() = _badRoads()

  private external fun _badRoads(): BoolRouteLongAttribute

  /**
   * Cameras on the route.
   */
  val cameras: CameraRouteAttribute
    get() = _cameras()

  private external fun _cameras(): CameraRouteAttribute

  /**
   * Humps on the route.
   */
  val humps: VoidRouteAttribute
    get() = _humps()

  /**
   * humps and trafficLights share VoidRouteAttribute, so code that reads one can read the other
   * the same way.
   */
  private external fun _humps(): VoidRouteAttribute

  /**
   * Traffic lights on the route.
   */
  val trafficLights: VoidRouteAttribute
    get() = _trafficLights()

  private external fun _trafficLights(): VoidRouteAttribute

  /**
   * Tolls on the route.
   */
  val tolls: BoolRouteLongAttribute
    get() = _tolls()

  private external fun _tolls(): BoolRouteLongAttribute

  /**
   * Roads num lanes on the route.
   */
  val carriagewaysWidth: UIntRouteLongAttribute
    get() = _carriagewaysWidth()

  private external fun _carriagewaysWidth(): UIntRouteLongAttribute

  /**
   * Disabled roads part of the route.
   */
  val vehicleRestrictedAreas: BoolRouteLongAttribute
    get() = _vehicleRestrictedAreas()

  private external fun _vehicleRestrictedAreas(): BoolRouteLongAttribute

  /**
   * bicycleLanes shares the BoolRouteLongAttribute type with badRoads, tolls,
   * vehicleRestrictedAreas, immersiveData, truckData and truckRestrictedAreas. Which flag is read
   * depends only on the getter chosen, not on the returned type.
   */
  val bicycleLanes: BoolRouteLongAttribute
    get() = _bicycleLanes()

  private external fun _bicycleLanes(): BoolRouteLongAttribute

  /**
   * Immersive data for route.
   */
  val immersiveData: BoolRouteLongAttribute
    get() = _immersiveData()

  private external fun _immersiveData(): BoolRouteLongAttribute

  /**
   * altitudes is a DoubleRouteAttribute rather than a long attribute, unlike maxSpeedLimits, which
   * uses the Float long variant.
   */
  val altitudes: DoubleRouteAttribute
    get() = _altitudes()

  private external fun _altitudes(): DoubleRouteAttribute

  val roadNames: StringRouteLongAttribute
    get() = _roadNames()

  private external fun _roadNames(): StringRouteLongAttribute

  val roadSubtypes: RoadSubtypeRouteLongAttribute
    get() = _roadSubtypes()

  private external fun _roadSubtypes(): RoadSubtypeRouteLongAttribute

  /**
   * roadTypes returns RoadTypeRouteLongAttribute, whose entry(point) and entries(begin, end) look
   * up RoadTypeRouteLongEntry values. Each entry's length is a RouteDistance measured from its
   * point.
   */
  val roadTypes: RoadTypeRouteLongAttribute
    get() = _roadTypes()

  private external fun _roadTypes(): RoadTypeRouteLongAttribute

  val roadRules: RoadRuleRouteLongAttribute
    get() = _roadRules()

  private external fun _roadRules(): RoadRuleRouteLongAttribute

  val transportTypes: TransportTypeRouteLongAttribute
    get() = _transportTypes()

  private external fun _transportTypes(): TransportTypeRouteLongAttribute

  val publicTransportTransfers: PublicTransportTransferRouteLongAttribute
    get() = _publicTransportTransfers()

  private external fun _publicTransportTransfers(): PublicTransportTransferRouteLongAttribute

  val maxSpeedLimits: FloatRouteLongAttribute
    get() = _maxSpeedLimits()

  private external fun _maxSpeedLimits(): FloatRouteLongAttribute

  val settlements: SettlementRouteLongAttribute
    get() = _settlements()

  private external fun _settlements(): SettlementRouteLongAttribute

  val roadSurfaces: RoadSurfaceRouteLongAttribute
    get() = _roadSurfaces()

  private external fun _roadSurfaces(): RoadSurfaceRouteLongAttribute

  val truckData: BoolRouteLongAttribute
    get() = _truckData()

  private external fun _truckData(): BoolRouteLongAttribute

  val truckPassZoneIds: TruckPassZoneIdRouteLongAttribute
    get() = _truckPassZoneIds()

  private external fun _truckPassZoneIds(): TruckPassZoneIdRouteLongAttribute

  val truckRestrictedAreas: BoolRouteLongAttribute
    get() = _truckRestrictedAreas()

  private external fun _truckRestrictedAreas(): BoolRouteLongAttribute

  val exitSigns: RouteExitSignRouteAttribute
    get() = _exitSigns()

  private external fun _exitSigns(): RouteExitSignRouteAttribute

  val obstacles: ObstacleInfoRouteAttribute
    get() = _obstacles()

  private external fun _obstacles(): ObstacleInfoRouteAttribute

  /**
   * Like every getter here, geometry returns whatever the native side builds for this route at the
   * time of the call.
   */
  val geometry: GeoPointRouteAttribute
    get() = _geometry()

  private external fun _geometry(): GeoPointRouteAttribute

}
