/*
 * Declares an incomplete Dagger module whose only injection target is EnvUtil.
 */
package co.calbezo.main.modules;

import dagger.Module;

@Module(injects= EnvUtil.class, complete = false)
public class DemoModule {
}
