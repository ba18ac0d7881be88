/*
 * Firebase component factory that picks what to build from the index fixed at construction, so one
 * class serves seven registrations through its shared constants. Most cases hand the container to
 * a registrar's static method. One case sets up the transport runtime from the container's Context
 * and returns a factory for the legacy CCT destination. Another builds heartbeat info from the
 * Context and the HeartBeatConsumer set. Any index other than 0 to 5 falls through to the
 * remote-config case.
 */
package app.registrars;

import android.content.Context;

import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory {
    public static final RegistrarComponentFactory ABT_REGISTRAR = new RegistrarComponentFactory(0);
    public static final RegistrarComponentFactory TRANSPORT_REGISTRAR = new RegistrarComponentFactory(1);
    public static final RegistrarComponentFactory HEART_BEAT_REGISTRAR = new RegistrarComponentFactory(2);
    public static final RegistrarComponentFactory INSTALLATIONS_REGISTRAR = new RegistrarComponentFactory(3);
    public static final RegistrarComponentFactory PERF_REGISTRAR = new RegistrarComponentFactory(4);
    public static final RegistrarComponentFactory USER_AGENT_REGISTRAR = new RegistrarComponentFactory(5);
    public static final RegistrarComponentFactory REMOTE_CONFIG_REGISTRAR = new RegistrarComponentFactory(6);
    public final int index;

    public RegistrarComponentFactory(int i) {
        this.index = i;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        switch (this.index) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                // Initialisation runs first because getInstance relies on the runtime having been
                // set up. The Context is read from the same container that the component is built
                // for.
                TransportRuntime.initialize(componentContainer.get(Context.class));
                return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
            case 2:
                // setOf gathers every HeartBeatConsumer registered in the container, which may be
                // none, rather than asking for a single instance.
                return new DefaultHeartBeatInfo(componentContainer.get(Context.class), componentContainer.setOf(HeartBeatConsumer.class));
            case 3:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 4:
                return FirebasePerfRegistrar.a(componentContainer);
            case 5:
                return DefaultUserAgentPublisher.b(componentContainer);
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }
}
