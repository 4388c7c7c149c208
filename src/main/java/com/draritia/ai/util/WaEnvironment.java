/*
 * Holds the app-wide run environment, one of ONLINE, QA or RD, in an eagerly created singleton.
 * initialize must be called exactly once before any getter: a second call throws, and
 * getEnvironment and every isX check throw until it has run.
 */
package com.draritia.ai.util;

/**
 * 整个项目的运行环境
 * 线上，QA,RD
 */
public class WaEnvironment {
    private static WaEnvironment instance = new WaEnvironment();
    /**
     * The ONLINE default is never returned, because every getter throws before initialize replaces
     * it.
     */
    private Environment environment = Environment.ONLINE;

    private boolean mInitialized = false;

    public static WaEnvironment getInstance() {
        return instance;
    }

    /**
     * Passing null is accepted: getEnvironment then returns null, and all three checks return
     * false.
     */
    public void initialize(Environment environment) {
        if (mInitialized) {
            throw new RuntimeException("Environment 已经初始化过，请勿重复初始化");
        }
        mInitialized = true;
        this.environment = environment;
    }

    public Environment getEnvironment() {
        if (!mInitialized) {
            throw new RuntimeException("Environment 尚未初始化");
        }
        return environment;
    }

    public boolean isOnline() {
        if (!mInitialized) {
            throw new RuntimeException("Environment 尚未初始化");
        }
        return environment == Environment.ONLINE;
    }

    public boolean isQA() {
        if (!mInitialized) {
            throw new RuntimeException("Environment 尚未初始化");
        }
        return environment == Environment.QA;
    }

    public boolean isRD() {
        if (!mInitialized) {
            throw new RuntimeException("Environment 尚未初始化");
        }
        return environment == Environment.RD;
    }

    public void changeEnvironmentForDebug(Environment environment) {
    }

    /**
     * 运行环境
     */
    public enum Environment {
        ONLINE, QA, RD
    }
}
