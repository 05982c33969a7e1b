package co.calbezo.main.interfaces;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Dagger qualifier for application-level dependencies.
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {}
