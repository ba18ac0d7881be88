/*
 * Service for the ZallaFenGo device that builds its Dagger component on first use and caches it.
 * It then wires the JStyleService fields from that component by hand in initBluetooth. It also
 * records the time of the last successful sync on the device model.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.injection.CommonInjector
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDayMapper
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDayMapper
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleService
import velrato.android.features.zallafen.injection.component.DaggerJStyleServiceComponent
import velrato.android.features.zallafen.injection.component.JStyleServiceComponent
import velrato.android.features.zallafen.injection.module.JStyleServiceModule_ProvidesJStyleServiceBusFactory
import velrato.android.features.zallafen.injection.module.ZallaFenGoServiceModuleProvider
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import java.util.Objects
import javax.inject.Inject

class ZallaFenGoService : JStyleService() {

    @Inject lateinit var zallaFenGo: ZallaFenGo
    private var daggerComponent: DaggerJStyleServiceComponent? = null

    /**
     * Builds the component once, from the application component and the ZallaFenGo service module.
     * Later calls return the cached instance.
     */
    override fun getComponent(): JStyleServiceComponent {
        if (daggerComponent == null) {
            daggerComponent = DaggerJStyleServiceComponent
                .builder()
                .applicationComponent(CommonInjector.getApplicationComponent())
                .serviceModule(ZallaFenGoServiceModuleProvider.getModule())
                .build()
        }
        return daggerComponent!!
    }

    /**
     * Calls getComponent() first, so daggerComponent is non-null for the direct accesses that
     * follow. Every collaborator, including the two mappers' body metric factories, comes from
     * that single component.
     */
    override fun initBluetooth() {
        getComponent().inject(this)
        bluetoothInteractor = BluetoothDeviceInteractor(context)
        packetReceiver = daggerComponent!!.createPacketReceiver()
        userDetails = daggerComponent!!.createUserDetails()
        activityForDayMapper = ActivityForDayMapper()
        activityForDayMapper.bodyMetricFactory = daggerComponent!!.createBodyMetricFactory()
        bodyMetricDataMapper = daggerComponent!!.createBodyMetricDataMapper()
        detailedActivityForDayMapper = DetailedActivityForDayMapper()
        detailedActivityForDayMapper.bodyMetricFactory = daggerComponent!!.createBodyMetricFactory()
        jStyleActivityInteractor = daggerComponent!!.createJStyleActivityInteractor()
        jStyleServiceBus = JStyleServiceModule_ProvidesJStyleServiceBusFactory.provideJStyleServiceBus(daggerComponent!!.serviceModule)
        analyticsInteractor = daggerComponent!!.createAnalyticsInteractor()
        // The null check keeps the message used for non-nullable component methods, so a missing
        // context fails at this point rather than later.
        context = Objects.requireNonNull(
            daggerComponent!!.applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method",
        )
        // The injected zallaFenGo is replaced by a new instance whose club features, package
        // manager, user details and resource retriever are set one by one from the component.
        zallaFenGo = ZallaFenGo()
        zallaFenGo.clubFeatures = daggerComponent!!.createClubFeatures()
        zallaFenGo.packageManager = Objects.requireNonNull(
            daggerComponent!!.applicationComponent.packageManager(),
            "Cannot return null from a non-@Nullable component method",
        )
        zallaFenGo.userDetails = daggerComponent!!.createUserDetails()
        zallaFenGo.resourceRetriever = Objects.requireNonNull(
            daggerComponent!!.applicationComponent.resourceRetriever(),
            "Cannot return null from a non-@Nullable component method",
        )
    }

    /**
     * Stamps the current time on the model that initBluetooth built.
     */
    override fun onSyncFinished() {
        zallaFenGo.lastSync = Timestamp.factory.now()
    }
}
