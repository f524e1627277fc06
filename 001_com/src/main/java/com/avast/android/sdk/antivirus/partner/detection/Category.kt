package com.avast.android.sdk.antivirus.partner.detection

/** Threat category of a [Detection], mapped from the engine's category by DetectionMapper. */
enum class Category {
    CATEGORY_UNKNOWN,
    CATEGORY_CLEAN,
    CATEGORY_DIALER,
    CATEGORY_ADWARE,
    CATEGORY_CRYPTOR,
    CATEGORY_DROPPER,
    CATEGORY_EXPLOIT,
    CATEGORY_ROOTKIT,
    CATEGORY_SPYWARE,
    CATEGORY_TROJAN,
    CATEGORY_PUP,
    CATEGORY_JOKE,
    CATEGORY_TOOL,
    CATEGORY_SUSPICIOUS,
    CATEGORY_STALKERWARE,
    CATEGORY_BANKER,
    CATEGORY_FAKEAPP,
    CATEGORY_LOCKER,
    CATEGORY_RANSOMWARE,
    CATEGORY_MINER,
    CATEGORY_RAT
}
