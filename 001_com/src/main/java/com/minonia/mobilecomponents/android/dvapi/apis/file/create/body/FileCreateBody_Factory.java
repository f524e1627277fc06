package com.minonia.mobilecomponents.android.dvapi.apis.file.create.body;

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.xml.XmlBodyArguments;
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileCreateBody_Factory {
  private final Provider<XmlBodyArguments> xmlBodyArgumentsProvider;

  public FileCreateBody_Factory(Provider<XmlBodyArguments> xmlBodyArgumentsProvider) {
    this.xmlBodyArgumentsProvider = xmlBodyArgumentsProvider;
  }

  public FileCreateBody get(List<FileCreateModel> files) {
    return newInstance(files, xmlBodyArgumentsProvider.get());
  }

  public static FileCreateBody_Factory create(Provider<XmlBodyArguments> xmlBodyArgumentsProvider) {
    return new FileCreateBody_Factory(xmlBodyArgumentsProvider);
  }

  public static FileCreateBody newInstance(List<FileCreateModel> files,
      XmlBodyArguments xmlBodyArguments) {
    return new FileCreateBody(files, xmlBodyArguments);
  }
}
