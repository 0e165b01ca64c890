package com.lantalix.guardian.authenticator;

public final class BuildConfig {
}
