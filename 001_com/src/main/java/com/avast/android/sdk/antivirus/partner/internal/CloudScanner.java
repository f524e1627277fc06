/*
 * Sends file reputation lookups to a cloud endpoint and turns the replies into scan reports,
 * adding local heuristics based on certificates, archive contents and package names. createEntry
 * first builds an EncodedEntry that holds the endpoint URL, token, decoded key and scan type. scan
 * wraps one file in a list, and createRequest turns that list into a protobuf ReputationRequest.
 * sendCloudRequest encodes and uploads the request and decodes the FileResponse list, and
 * buildResults maps each response to a ScanReport by list position. The optional callback is told
 * of success after the results are built, or of failure along with the CloudScanException.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okio.ByteString;

public abstract class CloudScanner
{
  /**
   * Scans using cloud the input files to check their reputation.
   *
   * @return a ScanReport
   */
  public static ScanReport scan(ScanFile file, EncodedEntry host, ScanCallback callback)
  {
    // A one-element list is used because createRequest, buildResults and the callback all work on
    // lists of files.
    ArrayList<ScanFile> files = new ArrayList<>(1);
    files.add(file);
    List<ScanReport> reports;

    // The request is built outside the try, so a RuntimeException from createRequest, such as a
    // file with no hash or an unsupported scan type, reaches the caller instead of the failure
    // callback.
    ReputationRequest request = createRequest(host, files);
    try
    {
      List<FileResponse> responses = sendCloudRequest(request, host);
      reports = buildResults(responses, files, host.source);
      // The success callback runs only after buildResults returns, so an exception thrown while
      // building the results skips it.
      if (callback != null)
        callback.onSuccess(files, host);
    }
    catch (CloudScanException ex)
    {
      // On a cloud failure each file gets an empty ScanReport, so the caller still receives a
      // report rather than an exception.
      reports = new ArrayList<>(files.size());
      for (int i = 0; i < files.size(); i++)
        reports.add(new ScanReport());
      if (callback != null)
        callback.onFailure(files, host, ex);
    }

    // If the service returned no responses, buildResults yields an empty list, and an empty
    // ScanReport is returned instead of failing on get(0).
    return reports.isEmpty() ? new ScanReport() : reports.get(0);
  }


  /**
   * Creates the cloud endpoint entry for the given scan type.
   *
   * @return the entry holding the endpoint URL, token and decoded key
   */
  public static EncodedEntry createEntry(String id, CloudConfig config, ScanType2 scanType)
  {
    String baseUrl = config.reputationUrl;
    String url;
    // Only the install-touch scan type uses the touch path; every other type goes to the
    // reputation path.
    if (ScanType2.SCAN_ON_INSTALL_TOUCH == scanType)
    {
      if (baseUrl != null)
        url = StringUtil.Joiner.join(baseUrl.replaceAll("/+$", ""), "/file/touch");
      else
        url = "https://filerep-replica.cloud.example/file/touch";
    }
    else if (baseUrl != null)
      url = StringUtil.Joiner.join(baseUrl.replaceAll("/+$", ""), "/file/reputation");
    else
      url = "https://filerep-replica.cloud.example/file/reputation";

    String token = config.token;
    String keyHex = config.keyHex;
    byte[] key;
    // The key is decoded only from a non-null, even-length string. A null or odd-length value
    // leaves the key null, and createRequest then sends no SDK key.
    if (keyHex != null && keyHex.length() % 2 == 0)
    {
      // Decode the hex string into bytes
      int length = keyHex.length();
      key = new byte[length / 2];
      for (int i = 0; i < length; i += 2)
      {
        // Each pair of hex characters makes one byte: the first digit is shifted into the high
        // nibble and the second is added, so "1f" gives 16 + 15 = 31.
        int high = Character.digit(keyHex.charAt(i), 16) << 4;
        key[i / 2] = (byte) (Character.digit(keyHex.charAt(i + 1), 16) + high);
      }
    }
    else
    {
      key = null;
    }
    return new EncodedEntry(id, token, key, scanType, url);
  }


  // Create cloud scan request
  private static ReputationRequest createRequest(EncodedEntry host, ArrayList<ScanFile> files)
  {
    ApplicationInfo.FileIdentityBuilder identityBuilder = new ApplicationInfo.FileIdentityBuilder();
    // The entry's token is sent as the identity guid, while the uuid stays at the builder's
    // initial value.
    identityBuilder.guid = host.token;
    ApplicationInfo appUid = new ApplicationInfo(identityBuilder.uuid, identityBuilder.guid,
        identityBuilder.buildUnknownFields());

    ClientInfo.ProductBuilder productBuilder = new ClientInfo.ProductBuilder();
    productBuilder.platform = ClientInfo.ClientPlatform.ANDROID;
    ClientInfo clientInfo = productBuilder.build();

    ScanOptions.ScanSettings.Builder settingsBuilder = new ScanOptions.ScanSettings.Builder();
    // With no decoded key, the settings carry a null SDK key.
    settingsBuilder.sdkKey = host.data != null ? ByteString.of(host.data) : null;

    ScanType2 scanType2 = host.source;


    ScanOptions.ScanSettings.ScanMode scanMode;
    // The install-touch type is sent with the plain on-install mode; the two types differ only in
    // the URL that createEntry chooses.
    if (ScanType2.SCAN_ON_INSTALL == scanType2 || ScanType2.SCAN_ON_INSTALL_TOUCH == scanType2)
      scanMode = ScanOptions.ScanSettings.ScanMode.SCAN_ON_INSTALL;
    else if (ScanType2.SCAN_ON_VERIFY == scanType2)
      scanMode = ScanOptions.ScanSettings.ScanMode.SCAN_ON_VERIFY;
    else if (ScanType2.SCAN_ON_DEMAND == scanType2)
      scanMode = ScanOptions.ScanSettings.ScanMode.SCAN_ON_DEMAND;
    else if (ScanType2.SCAN_ON_DEMAND_MULTI == scanType2)
      scanMode = ScanOptions.ScanSettings.ScanMode.SCAN_ON_DEMAND_MULTI;
    else
      throw new RuntimeException("Unsupported ScanType: %s" + scanType2.name());

    settingsBuilder.scanType = scanMode;
    ScanOptions.ScanSettings ss = new ScanOptions.ScanSettings(settingsBuilder.sdkKey, settingsBuilder.scanType,
        settingsBuilder.buildUnknownFields());

    ScanOptions.Builder optionsBuilder = new ScanOptions.Builder();
    optionsBuilder.apk = ss;
    ScanOptions options = new ScanOptions(optionsBuilder.apk, optionsBuilder.scanInfo,
        optionsBuilder.buildUnknownFields());

    List<FileReputationEntry> fileDescriptors = new ArrayList<>(files.size());

    for (ScanFile input : files)
    {
      // A file qualifies if it has a quick hash, a SHA-256 or both. A file with neither aborts the
      // whole request.
      boolean validhash = false;
      FileHash.Builder fileHash = new FileHash.Builder();
      if (input.quickHash != null)
      {
        fileHash.quickHash = ByteString.of(input.quickHash);
        validhash = true;
      }
      if (input.sha256 != null)
      {
        fileHash.sha256 = ByteString.of(input.sha256);
        validhash = true;
      }

      // We have at least one good hash
      if (validhash)
      {

        FileReputationEntry.FileDescriptorBuilder descBuilder = new FileReputationEntry.FileDescriptorBuilder();
        descBuilder.key = new FileHash(fileHash.sha256, fileHash.quickHash, fileHash.buildUnknownFields());

        FileInfo.Builder infoBuilder = new FileInfo.Builder();
        // Every descriptor is labelled as an Android APK and given the caller's size; name, path,
        // origin and timestamp stay at the builder defaults.
        infoBuilder.type = FileType.file_executable_android_apk;
        infoBuilder.size = input.size;
        descBuilder.fileInfo = new FileInfo(infoBuilder.type, infoBuilder.size, infoBuilder.name, infoBuilder.path,
            infoBuilder.origin, infoBuilder.timestamp, infoBuilder.buildUnknownFields());

        if (input.certificates != null)
        {
          List<FileReputationEntry.Signature> sigs = new ArrayList<>(input.certificates.size());
          for (SignedCertificate cert : input.certificates)
          {
            FileReputationEntry.Signature.Builder sigBuilder = new FileReputationEntry.Signature.Builder();
            // Only the thumbprint of each certificate is sent; the issuer, subject, validity and
            // key fields stay unset.
            sigBuilder.thumbprint = ByteString.of(cert.thumbprint);
            FileReputationEntry.Signature sig = new FileReputationEntry.Signature(sigBuilder.issuer,
                sigBuilder.thumbprint, sigBuilder.subject, sigBuilder.serial, sigBuilder.validFrom,
                sigBuilder.validTo, sigBuilder.algorithm, sigBuilder.publicKey, sigBuilder.version,
                sigBuilder.buildUnknownFields());
            sigs.add(sig);
          }
          // The signature list is attached only when it holds at least one entry, so an empty
          // certificate list sends no signatures.
          if (!sigs.isEmpty())
          {
            Internal.checkElementsNotNull(sigs);
            descBuilder.signature = sigs;
          }
        }

        fileDescriptors.add(descBuilder.build());
      }
      else
      {
        throw new RuntimeException("No valid hash of file." + input.path);
      }
    }

    // Any file without a hash has already thrown, so this is reached only when the input file list
    // is empty.
    if (fileDescriptors.isEmpty())
    {
      throw new RuntimeException("No valid FileDescriptors");
    }

    ReputationRequest.Builder requestBuilder = new ReputationRequest.Builder();
    requestBuilder.identity = appUid;
    requestBuilder.product = clientInfo;
    requestBuilder.metadata = options;
    // The Wire check throws if any descriptor is null, before the list is placed in the request.
    Internal.checkElementsNotNull(fileDescriptors);
    requestBuilder.requests = fileDescriptors;

    ReputationRequest reputationRequest = new ReputationRequest(requestBuilder.identity, requestBuilder.product,
        requestBuilder.metadata, requestBuilder.requests, requestBuilder.buildUnknownFields());

    return reputationRequest;
  }


  /**
   * Responses and files are matched by index, so the response list must follow the file list's
   * order and be no longer than it. The output holds one report per response.
   */
  public static ArrayList<ScanReport> buildResults(List<FileResponse> responses, ArrayList<ScanFile> files, ScanType2
      scanType)
  {
    ArrayList<ScanReport> res = new ArrayList<>(responses.size());
    for (int i = 0; i < responses.size(); i++)
    {
      FileResponse response1 = responses.get(i);
      ScanFile input = files.get(i);

      ScanReport report = new ScanReport();
      // A missing response, or one carrying an error, yields a default ScanReport: none of the
      // fields below are set and no heuristics run.
      if (response1 != null && response1.error == null)
      {
        report.flags = response1.flags;
        List<String> ml = response1.malwareName;
        // Only the first malware name becomes the label.
        if (ml != null && !ml.isEmpty())
          report.label = ml.get(0);
        // The clean and malware severities map directly. Any other severity, including none,
        // becomes inconclusive, which is the only class the later install-time step can turn
        // suspicious.
        report.classification =
            FileResponse.Severity.SEVERITY_CLEAN == response1.severity ? Classification2.CLASSIFICATION_CLEAN :
                FileResponse.Severity.SEVERITY_MALWARE == response1.severity ? Classification2.CLASSIFICATION_INFECTED
                    : Classification2.CLASSIFICATION_INCONCLUSIVE;

        FileResponse.Prevalence prevalence = response1.prevalence;
        if (prevalence != null)
          report.users = prevalence.users;

        report.emergence = response1.emergence;

        // The bits are tested only when flags are present. For example, flags 264 (256 + 8) sets
        // snx and records the submit-bit detection, and either of these stops the local heuristics
        // below.
        if (report.flags != null)
        {
          // SNX bit
          report.snx = (report.flags & 256) != 0;
          // Submit bit
          if ((report.flags & 8) != 0)
            report.detection = DetectionFlag.SUBMIT_BIT;
        }

        // One SignedDataBlock is made per returned signature, in order, and a signature with an
        // error still adds an empty block. If no signatures came back, the report's signatures
        // stay null rather than becoming an empty list.
        List<FileResponse.SignatureInfo> signatures = response1.signature;
        List<SignedDataBlock> sdbs = null;
        if (signatures != null && !signatures.isEmpty())
        {
          sdbs = new ArrayList<>(signatures.size());
          for (FileResponse.SignatureInfo sig : signatures)
          {
            SignedDataBlock sdb = new SignedDataBlock();
            if (sig.error == null)
            {
              sdb.flags = sig.flags;
              if (sig.thumbprint != null)
                sdb.thumbprint = sig.thumbprint.t();
              if (sig.prevalence != null)
              {
                sdb.users = sig.prevalence.users;
                sdb.files = sig.prevalence.files;
              }
              sdb.emergence = sig.emergence;
            }
            sdbs.add(sdb);
          }
        }
        report.signatures = sdbs;

        // Heuristics evaluation here
        if (input != null)
        {
          DetectionFlag flag = null;
          // The heuristics run only when the cloud set neither the submit bit nor the snx bit.
          // They are tried in order and the first match wins: once flag is set, the later checks
          // are skipped.
          if (report.detection == null && !report.snx)
          {

            HashSet<String> fileNames = DetectionLists.THREAT_FILE_NAMES;

            // checks for unknown organization
            if (input.certificates != null)
            {
              for (SignedCertificate cert : input.certificates)
              {
                // A certificate matches if its issuer name is null or if every comma-separated
                // part contains "Unknown", as in "CN=Unknown, O=Unknown"; a single part without it
                // clears that certificate.
                String subject = cert.certificate.getIssuerDN().getName();
                if (subject != null)
                {
                  boolean unknownCert = true;
                  for (String part : subject.split(","))
                  {
                    if (!part.contains("Unknown"))
                    {
                      unknownCert = false;
                      break;
                    }
                  }
                  if (!unknownCert)
                    continue;
                }
                Log2.logTrace("Heur eval match for unknown cert");
                flag = DetectionFlag.HEUR_UNKNOWN_CERT;
                break;
              }
            }

            // checks for leaked certificates
            if (flag == null && input.certificates != null)
            {
              for (SignedCertificate cert : input.certificates)
              {
                // The thumbprint is hex-encoded so it can be compared against the list of known
                // certificate hashes.
                String certHash = BinaryUtils.toHex(cert.thumbprint);
                if (DetectionLists.KNOWN_CERT_HASHES.contains(certHash))
                {
                  Log2.logTrace("Heur eval match for leaked cert");
                  flag = DetectionFlag.HEUR_LEAKED_CERT;
                  break;
                }
              }
            }

            // checks if all values are short
            if (flag == null && input.certificates != null)
            {
              for (SignedCertificate cert : input.certificates)
              {
                String subject = cert.certificate.getIssuerDN().getName();
                if (subject != null)
                {
                  // A certificate matches when no part of its issuer name has a value longer than
                  // two characters after "=", so "CN=ab, O=x" matches while "CN=abc" clears it. A
                  // null issuer name also matches.
                  boolean bogusVal = true;
                  for (String part : subject.split(","))
                  {
                    part = part.trim();
                    int eqPos = part.indexOf('=');
                    int len = part.length();
                    if (eqPos >= 0 && eqPos + 1 < len && part.substring(eqPos + 1, len).length() > 2)
                    {
                      bogusVal = false;
                      break;
                    }
                  }
                  if (!bogusVal)
                    continue;
                }
                Log2.logTrace("Heur eval match for short names cert");
                flag = DetectionFlag.HEUR_SHORT_NAME_CERT;
                break;
              }
            }

            // check for too long values
            if (flag == null && input.certificates != null)
            {
              for (SignedCertificate cert : input.certificates)
              {
                String subject = cert.certificate.getIssuerDN().getName();
                // A certificate matches when its issuer name, or otherwise its subject name, is
                // longer than 800 characters; a null name counts as not long.
                if (subject == null || subject.length() <= 800)
                {
                  subject = cert.certificate.getSubjectDN().getName();
                  if (subject == null || subject.length() <= 800)
                    continue;
                }
                Log2.logTrace("Heur eval match for long names cert");
                flag = DetectionFlag.HEUR_LONG_NAME_CERT;
                break;
              }
            }

            // debug cert on GP
            if (flag == null)
            {
              // This check applies only to files whose origin is the store package, and the issuer
              // name must equal the debug string exactly.
              if ("com.android.vending".equals(input.origin) && input.certificates != null)
              {
                for (SignedCertificate cert : input.certificates)
                {
                  String subject = cert.certificate.getIssuerDN().getName();
                  if ("C=US, O=Android, CN=Android Debug".equals(subject))
                  {
                    Log2.logTrace("Heur eval match for debug cert on GP");
                    flag = DetectionFlag.HEUR_DEBUG_CERT_ON_GP;
                    break;
                  }
                }
              }
            }

            // checks for new signing key
            long currentTime = System.currentTimeMillis();
            if (flag == null && input.certificates != null)
            {
              for (SignedCertificate cert : input.certificates)
              {
                long notBefore = cert.certificate.getNotBefore().getTime();
                // Age is counted in whole days of the absolute difference, and a notBefore in the
                // future matches on its own. A certificate issued 9 days ago matches; one issued
                // 10 days ago does not.
                long certAge = TimeUnit.DAYS.convert(Math.abs(currentTime - notBefore), TimeUnit.MILLISECONDS);
                if (currentTime < notBefore || certAge < 10)
                {
                  Log2.logTrace("Heur eval match for new cert");
                  flag = DetectionFlag.HEUR_NEW_CERT;
                  break;
                }
              }
            }

            // filename check - packer?
            if (flag == null && input.path != null)
            {
              // The file is opened as a zip. An IOException while opening or reading it leaves
              // flag null, so an unreadable file never gets the packer flag.
              try (ZipFile zf = new ZipFile(input.path))
              {
                Enumeration<? extends ZipEntry> entries = zf.entries();
                while (entries.hasMoreElements())
                {
                  ZipEntry ze = entries.nextElement();
                  String name = ze.getName();
                  if (name == null)
                    continue;

                  // Only the part after the last slash is compared, so "lib/armeabi/x.so" is
                  // tested as "x.so".
                  int pos = name.lastIndexOf("/");
                  if (pos != -1 && pos + 1 <= name.length())
                    name = name.substring(pos + 1);

                  if (fileNames.contains(name) || DetectionLists.LIBSHELL_PATTERN.matcher(name).matches())
                  {
                    Log2.logTrace("Heur eval match for packer");
                    flag = DetectionFlag.HEUR_PACKER;
                    break;
                  }
                }
              }
              catch (IOException ex)
              {
                // Ignore
              }
            }

            // corona
            if (flag == null && input.packageName != null && !"".equals(input.packageName))
            {
              // Lower-case for matching
              String tmpName = input.packageName.toLowerCase();
              // The lower-cased package name must match the first pattern and must not match the
              // second.
              if (DetectionLists.CORONA_PATTERN.matcher(tmpName).matches()
                  && !DetectionLists.COVIDEO_PATTERN.matcher(tmpName).matches())
              {
                Log2.logTrace("Heur eval match for corona");
                flag = DetectionFlag.HEUR_CORONA;
              }
            }

            // App name
            if (flag == null && input.packageName != null && !"".equals(input.packageName))
            {
              // Lower-case for matching
              String tmpName = input.packageName.toLowerCase();
              // The whole lower-cased package name is matched against the encoded keyword pattern.
              if (flag == null && DetectionLists.ENCODED_PATTERN.matcher(tmpName).matches())
              {
                Log2.logTrace("Heur eval match for app name keywords");
                flag = DetectionFlag.HEUR_APP_NAME;
              }
            }

            // Update the report
            report.detection = flag;
          }

          // Up-test for known false-positives
          // suppress if prevalence is above 5 users
          if (ScanType2.SCAN_ON_INSTALL == scanType && Classification2.CLASSIFICATION_INCONCLUSIVE == report
              .classification && report.users != null)
          {
            // These steps run only for on-install scans with an inconclusive result and a known
            // user count. The report becomes suspicious only when the count is 5 or less, the path
            // is outside /system and /vendor, the package has none of the listed prefixes, the
            // origin is not the store package and a heuristic set flag. For example, 3 users, a
            // user-installed path and HEUR_NEW_CERT give suspicious. Because flag stays null when
            // the heuristics were skipped, a submit-bit or snx result is never turned suspicious.
            long users = report.users;
            if (users > 5)
            {
              Log2.logTrace("Setting trigger=false based on app prevalence");
            }
            // suppress triggering flag for system/vendor applications
            else if (input.path != null && (input.path.startsWith("/system") || input.path.startsWith("/vendor")))
            {
              Log2.logTrace("Suppressing suspicious for system apps: %s", input.path);
            }
            // suppress triggering for whitelisted package prefixes
            else if (input.packageName != null && (input.packageName.startsWith("b4a.")
                || input.packageName.startsWith("appinventor.")
                || input.packageName.startsWith("io.appery.")
                || input.packageName.startsWith("com.seal.")
                || input.packageName.startsWith("com.baidu.")))
            {
              Log2.logTrace("Suppressing suspicious for whitelisted package name: %s", input.packageName);
            }
            // suppress if it came from the trusted store or no heuristic matched
            else if ("com.android.vending".equals(input.origin) || flag == null)
            {
              Log2.logTrace("Suppressing suspicious for trusted origin: %s", input.origin);
            }
            else
            {
              // The label is replaced, overwriting any malware name taken from the cloud response.
              report.classification = Classification2.CLASSIFICATION_SUSPICIOUS;
              report.label = "APK:CloudRep [Susp]||arep";
            }
          }
        }
      }
      // Every response adds exactly one report, including failed ones, which keeps the indices
      // aligned with the input files.
      res.add(report);
    }
    return res;
  }

  /**
   * A non-200 result and any IOException, including one raised while decoding the reply, both
   * surface as CloudScanException. Only the non-200 case carries the DownloadResult.
   */
  public static List<FileResponse> sendCloudRequest(ReputationRequest reputationRequest, EncodedEntry host)
      throws CloudScanException
  {
    try
    {
      URL url = new URL(host.url);
      Uploader2 uploader = new Uploader2();
      uploader.host = host;

      // The request is encoded once, so the same byte count goes into the Content-Length header.
      byte[] data = reputationRequest.encode();

      HashMap<String, String> header = new HashMap<>(2);
      header.put("Content-Type", "application/protobuf");
      header.put("Content-Length", "" + data.length);

      DownloadResult result = uploader.upload(data, url, header);

      // Any result index other than 200 is treated as a failed response.
      if (result.index != 200)
      {
        throw new CloudScanException("CloudScan response error, " + result.index, result);
      }

      // The body is decoded as a FileReputationResponse, and only its responses list is returned.
      return FileReputationResponse.ADAPTER.decode(result.data).responses;
    }
    catch (IOException e)
    {
      Log2.logError(e, "CloudScan error.");
      throw new CloudScanException("CloudScan error, " + e.getMessage(), null);
    }
  }

}
