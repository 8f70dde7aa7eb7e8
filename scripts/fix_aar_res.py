#!/usr/bin/env python3
"""Rewrites the resources of unpacked AARs (written for aapt 2) so that Debian's aapt 1 reads them.

Usage: fix_aar_res.py RES_DIR...   (each folder is changed in place)
- <id name="x"/> becomes <item type="id" name="x"/>;
- a repeated <attr> inside one declare-styleable is dropped;
- format="..." is dropped from android: attrs inside a declare-styleable;
- @id/ becomes @+id/ in layouts.
"""
import os, re, sys

ID = re.compile(r'<id\s+name="([^"]+)"\s*/>')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
ANDROID_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?')


def fix_styleable(match):
    seen, body = set(), match.group(2)

    def once(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        return attr.group(0)

    body = ANDROID_FORMAT.sub(r'<attr \1', ATTR.sub(once, body))
    return match.group(1) + body + match.group(3)


def fix(path, layout):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    if layout:
        new = text.replace('"@id/', '"@+id/')
    else:
        new = STYLEABLE.sub(fix_styleable, ID.sub(r'<item type="id" name="\1"/>', text))
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


for res in sys.argv[1:]:
    for folder in os.listdir(res):
        if folder.startswith('values') or folder.startswith('layout'):
            for name in os.listdir(os.path.join(res, folder)):
                if name.endswith('.xml'):
                    fix(os.path.join(res, folder, name), folder.startswith('layout'))
