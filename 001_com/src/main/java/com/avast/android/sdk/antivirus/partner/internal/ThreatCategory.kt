package com.avast.android.sdk.antivirus.partner.internal

/**
 * The engine's category of a finding, with the classification each category stands for.
 */
enum class ThreatCategory(val classification: ScanClassification) {
    TC_UNKNOWN(ScanClassification.CLASSIFICATION_INCONCLUSIVE),
    TC_CLEAN(ScanClassification.CLASSIFICATION_CLEAN),
    TC_DIALER(ScanClassification.CLASSIFICATION_MALWARE),
    TC_ADWARE(ScanClassification.CLASSIFICATION_PUP),
    TC_CRYPTOR(ScanClassification.CLASSIFICATION_MALWARE),
    TC_DROPPER(ScanClassification.CLASSIFICATION_MALWARE),
    TC_EXPLOIT(ScanClassification.CLASSIFICATION_MALWARE),
    TC_ROOTKIT(ScanClassification.CLASSIFICATION_MALWARE),
    TC_SPYWARE(ScanClassification.CLASSIFICATION_MALWARE),
    TC_TROJAN(ScanClassification.CLASSIFICATION_MALWARE),
    TC_PUP(ScanClassification.CLASSIFICATION_PUP),
    TC_JOKE(ScanClassification.CLASSIFICATION_PUP),
    TC_TOOL(ScanClassification.CLASSIFICATION_PUP),
    TC_SUSPICIOUS(ScanClassification.CLASSIFICATION_SUSPICIOUS),
    TC_STALKERWARE(ScanClassification.CLASSIFICATION_MALWARE),
    TC_BANKER(ScanClassification.CLASSIFICATION_MALWARE),
    TC_FAKEAPP(ScanClassification.CLASSIFICATION_MALWARE),
    TC_LOCKER(ScanClassification.CLASSIFICATION_MALWARE),
    TC_RANSOMWARE(ScanClassification.CLASSIFICATION_MALWARE),
    TC_MINER(ScanClassification.CLASSIFICATION_MALWARE),
    TC_RAT(ScanClassification.CLASSIFICATION_MALWARE)
}
