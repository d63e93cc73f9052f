-- The bundled Bible database. src/main/assets/bible.zip holds bible.db made from this file:
--   python3 src/main/sql/make_bible_db.py
-- AppDatabase_Impl creates the same tables (empty) when no bundled file is in place.
PRAGMA user_version = 1;

CREATE TABLE IF NOT EXISTS books (_id INTEGER PRIMARY KEY NOT NULL, chapter_count INTEGER NOT NULL, book_cat TEXT, book_eng_name TEXT, book_mal_name TEXT, book_short_name TEXT);
CREATE TABLE IF NOT EXISTS verses (_id INTEGER PRIMARY KEY NOT NULL, testament TEXT, book TEXT, book_no INTEGER NOT NULL, chapter INTEGER NOT NULL, actual_chapter_no INTEGER NOT NULL, verse_no INTEGER NOT NULL, verse TEXT, heading TEXT, verse_en TEXT);
CREATE TABLE IF NOT EXISTS footnotes (_id INTEGER PRIMARY KEY NOT NULL, testament TEXT, book_name TEXT, book_id INTEGER NOT NULL, chapter_no INTEGER NOT NULL, verse_number INTEGER NOT NULL, verse_id INTEGER NOT NULL, footnote TEXT);
CREATE TABLE IF NOT EXISTS bookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, verse_id INTEGER NOT NULL, addedon INTEGER NOT NULL, folder_id INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS bookmark_folder (id INTEGER PRIMARY KEY AUTOINCREMENT, foldername TEXT);
CREATE TABLE IF NOT EXISTS notes (_id INTEGER PRIMARY KEY AUTOINCREMENT, verse_id INTEGER NOT NULL, note TEXT, folder_id INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS notes_folder (id INTEGER PRIMARY KEY AUTOINCREMENT, foldername TEXT);
CREATE TABLE IF NOT EXISTS search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, search_keyword TEXT, date INTEGER NOT NULL, result_count INTEGER NOT NULL);
CREATE TABLE IF NOT EXISTS verse_preference (book_id INTEGER PRIMARY KEY NOT NULL);
CREATE TABLE IF NOT EXISTS color_tags (verse_id INTEGER PRIMARY KEY NOT NULL, color INTEGER NOT NULL);

INSERT INTO books VALUES (1, 2, 'OLD', 'Genesis', 'Kejadian', 'Kej');
INSERT INTO books VALUES (43, 2, 'NEW', 'John', 'Yohanes', 'Yoh');

INSERT INTO verses VALUES (1, 'OLD', 'Genesis', 1, 1, 1, 1, 'Pada mulanya Allah menciptakan langit dan bumi.', 'Penciptaan', 'In the beginning God created the heaven and the earth.');
INSERT INTO verses VALUES (2, 'OLD', 'Genesis', 1, 1, 1, 2, 'Bumi belum berbentuk dan kosong; gelap gulita menutupi samudera raya.', NULL, 'And the earth was without form, and void; and darkness was upon the face of the deep.');
INSERT INTO verses VALUES (3, 'OLD', 'Genesis', 1, 1, 1, 3, 'Berfirmanlah Allah: Jadilah terang. Lalu terang itu jadi.', NULL, 'And God said, Let there be light: and there was light.');
INSERT INTO verses VALUES (4, 'OLD', 'Genesis', 1, 2, 2, 1, 'Demikianlah diselesaikan langit dan bumi dan segala isinya.', 'Hari ketujuh', 'Thus the heavens and the earth were finished, and all the host of them.');
INSERT INTO verses VALUES (5, 'OLD', 'Genesis', 1, 2, 2, 2, 'Ketika Allah pada hari ketujuh telah menyelesaikan pekerjaan-Nya, berhentilah Ia.', NULL, 'And on the seventh day God ended his work which he had made; and he rested.');
INSERT INTO verses VALUES (6, 'NEW', 'John', 43, 1, 1, 1, 'Pada mulanya adalah Firman; Firman itu bersama-sama dengan Allah.', 'Firman yang menjadi manusia', 'In the beginning was the Word, and the Word was with God, and the Word was God.');
INSERT INTO verses VALUES (7, 'NEW', 'John', 43, 1, 1, 2, 'Ia pada mulanya bersama-sama dengan Allah.', NULL, 'The same was in the beginning with God.');
INSERT INTO verses VALUES (8, 'NEW', 'John', 43, 1, 1, 3, 'Segala sesuatu dijadikan oleh Dia.', NULL, 'All things were made by him; and without him was not any thing made that was made.');
INSERT INTO verses VALUES (9, 'NEW', 'John', 43, 2, 2, 1, 'Pada hari ketiga ada perkawinan di Kana yang di Galilea.', 'Perkawinan di Kana', 'And the third day there was a marriage in Cana of Galilee.');
INSERT INTO verses VALUES (10, 'NEW', 'John', 43, 2, 2, 2, 'Yesus dan murid-murid-Nya diundang juga ke perkawinan itu.', NULL, 'And both Jesus was called, and his disciples, to the marriage.');

INSERT INTO footnotes VALUES (1, 'NEW', 'John', 43, 1, 1, 6, 'Firman: Yunani logos.');

INSERT INTO verse_preference VALUES (1);
INSERT INTO verse_preference VALUES (43);
