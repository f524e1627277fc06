/*
 * Installs the extension modules that the given extension classes name in their Requires
 * annotations. configure lets the Strategy prepare the binder first, then instantiates each
 * required class as an ExtensionModule and installs whichever of its modules the Strategy picks,
 * the bare one or the connected one.
 */
package com.mivilin.rescuesdk.internal.ext;

import com.google.inject.AbstractModule;
import com.google.inject.Binder;
import com.google.inject.Module;
import com.google.inject.multibindings.MapBinder;
import com.mivilin.rescuesdk.api.ext.Extension;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;

public class ExtensionLoaderModule extends AbstractModule {

    public interface Strategy {
        Module createModule(ExtensionModule module);

        void configureBinder(Binder binder);
    }

    public static class BareModuleStrategy implements Strategy {
        @Override
        public Module createModule(ExtensionModule module) {
            return module.getBareModule();
        }

        @Override
        public void configureBinder(Binder binder) {
            // Declares the Class-to-Object map qualified by Extensions even when no installed
            // module adds to it, so injecting that map still succeeds and yields an empty map.
            MapBinder.newMapBinder(binder, Class.class, Object.class, Extensions.class);
        }

    }

    public static class ConnectedStrategy implements Strategy {
        @Override
        public Module createModule(ExtensionModule module) {
            return module.getConnectedModule();
        }

        @Override
        public void configureBinder(Binder binder) {
            //no-op
        }
    }

    private final Logger logger = InternalLoggerFactory.getClassLogger(this.getClass());
    private Set<Class<? extends Extension>> extensionClasses;
    private final Strategy strategy;

    public ExtensionLoaderModule(Set<Class<? extends Extension>> extClasses, Strategy strategy) {
        this.strategy = strategy;
        this.extensionClasses = extClasses;
    }

    private void installRequiredModules() {
        // Collected into a set so a module required by several extensions is instantiated and
        // installed only once; extension classes without the annotation add nothing.
        HashSet<Class> requiredClasses = new HashSet<Class>();
        for (Class<? extends Extension> extensionClass : extensionClasses) {
            Requires ann = extensionClass.getAnnotation(Requires.class);
            if (ann != null) {
                for (Class requiredModule : ann.value()) {
                    requiredClasses.add(requiredModule);
                }
            }
        }

        for (Class reqClass : requiredClasses) {
            try {
                // Needs an accessible no-argument constructor; when instantiation fails the class
                // is logged and skipped, and the remaining modules are still installed.
                ExtensionModule module = (ExtensionModule) reqClass.newInstance();
                install(strategy.createModule(module));
            } catch (InstantiationException e) {
                logger.error("{} must have a default ctor", reqClass);
            } catch (IllegalAccessException e) {
                logger.error("{} must have a public ctor", reqClass);
            }
        }
    }

    @Override
    public void configure() {
        strategy.configureBinder(binder());
        installRequiredModules();
    }
}
